/*
 * Two-step hand-off: tryResumeReceive returns a token, or null if the hand-off is refused, and
 * completeResumeReceive then finishes the delivery.
 */
package app.outcome;

import app.dispatch.StatementCache;
import app.concurrent.LockFreeNode;

public interface SendStrategy<E> {

    public StatementCache tryResumeReceive(E element, LockFreeNode.PrepareOp prepareOp2);

    public Object receiveResult();

    public void completeResumeReceive(E value);
}
