/*
 * Captures a result so that it can be handed to a thread as a Runnable; run() passes it to the
 * raw-typed callback's onSuccess, so a result of any type fits.
 */
package app.chat5;

import app.download5.ResultCallback;

public class SuccessNotifier implements Runnable {
    public final ResultCallback callback;
    public final Object result;
    public SuccessNotifier(ChatClient client, ResultCallback callback, Object result) {
        this.callback = callback;
        this.result = result;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.callback.onSuccess(this.result);
    }
}
