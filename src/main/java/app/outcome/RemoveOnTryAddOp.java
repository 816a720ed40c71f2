/*
 * Prepare step for tryAddReceiver: it returns null while channel.isBufferEmpty() is true and
 * Symbols.NONE otherwise.
 */
package app.outcome;

import app.concurrent.LockFreeNode;
import app.concurrent.Symbols;

public final class RemoveOnTryAddOp extends LockFreeNode.AddOp {

    public final AbstractChannel channel;

    public RemoveOnTryAddOp(LockFreeNode node1, LockFreeNode node2, AbstractChannel channel) {
        super(node2);
        this.channel = channel;
    }

    @Override
    public Object prepare(Object o) {
        LockFreeNode affected =(LockFreeNode)o;
        return channel.isBufferEmpty() ? null : Symbols.NONE;
    }
}
