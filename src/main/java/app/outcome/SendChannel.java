/*
 * Declares cancel, poll and send for a channel. SendChannelDefaults.cancel ignores its cause, data
 * and marker arguments and calls cancel(null).
 */
package app.outcome;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;
import kotlin.internal.LowPriorityInOverloadResolution;

public interface SendChannel<E> {

    public void cancel(CancellationException cause);

    public E poll();

    @kotlin.Deprecated(message = "")
    @LowPriorityInOverloadResolution
    public Object send(Continuation<? super E> e);

    public final class SendChannelDefaults {
        public static void cancel
                (SendChannel _this, CancellationException cause, int data, Object marker) {
            _this.cancel(null);
        }
    }
}
