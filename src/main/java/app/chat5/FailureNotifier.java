/*
 * Packages a failure so that it can be posted as a Runnable; run() forwards the stored exception
 * and message to the callback's onFailure on whichever thread runs it.
 */
package app.chat5;

import app.download5.ResultCallback;

public class FailureNotifier implements Runnable {
    public final ResultCallback callback;
    public final Exception error;
    public final String message;
    public FailureNotifier(ChatClient client, ResultCallback callback, Exception error, String message) {
        this.callback = callback;
        this.error = error;
        this.message = message;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.callback.onFailure(this.error, this.message);
    }
}
