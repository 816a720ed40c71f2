/*
 * Resends the reporter's request using the uid and codes stored in the failed callback.
 */
package app.chat2;

public class RetryRunnable implements Runnable {
    public final ReportCallback callback;

    public RetryRunnable(ReportCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ReportCallback current = callback;
        current.outer.sendRequest(current.uid, current.fromCode, current.toCode);
    }
}
