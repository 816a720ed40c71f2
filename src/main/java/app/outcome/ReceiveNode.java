/*
 * Base class for queued value nodes. pollInternal calls tryResume, then complete and resultValue;
 * closeAndNotify calls resumeWith.
 */
package app.outcome;

import app.concurrent.LockFreeNode;
import app.dispatch.StatementCache;

public abstract class ReceiveNode extends LockFreeNode {

    public abstract void resumeWith(MessageSender<?> closed);

    public abstract StatementCache tryResume(LockFreeNode.PrepareOp op);

    public abstract void complete();

    public abstract Object resultValue();
    /**
     * Called by pollInternal when tryResume returns null. By default it does nothing.
     */
    public void onCancelled() {}
}
