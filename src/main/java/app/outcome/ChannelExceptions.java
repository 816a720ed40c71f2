/*
 * closeWithCause turns any cause into a CancellationException and cancels the given channel with
 * it.
 */
package app.outcome;

import app.lang.KeyCombiner;

import java.util.concurrent.CancellationException;

import kotlin.PublishedApi;

public final class ChannelExceptions {
    /**
     * Always 0 once the class is loaded.
     */
    public static final int DEFAULT_BUFFER;

    static {
        DEFAULT_BUFFER = 0;
        KeyCombiner.combine("", "");
    }

    @PublishedApi
    public static final void closeWithCause(SendChannel<?> _this, Throwable cause) {
        CancellationException exception = null;
        // A null cause reaches cancel as null. A cause that is not a CancellationException becomes
        // the cause of a new one.
        if (cause != null) {
            if (cause instanceof CancellationException) {
                exception = (CancellationException) cause;
            } else {
                exception = new CancellationException(KeyCombiner.combine("", ""));
                exception.initCause(cause);
            }
        }
        _this.cancel(exception);
    }
}
