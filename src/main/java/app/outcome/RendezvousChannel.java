/*
 * Channel with no buffer. All four buffer checks return true, so tryAddReceiver links receivers on
 * its plain path without RemoveOnTryAddOp.
 */
package app.outcome;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class RendezvousChannel<E> extends AbstractChannel<E> {

    public RendezvousChannel(Function1<? super E, Unit> onUndeliveredElement) {
        super(onUndeliveredElement);
    }

    @Override
    public final boolean isBufferFull() {
        return true;
    }

    @Override
    public final boolean isBufferAlwaysFull() {
        return true;
    }

    @Override
    public final boolean isBufferAlwaysEmpty() {
        return true;
    }

    @Override
    public final boolean isBufferEmpty() {
        return true;
    }
}
