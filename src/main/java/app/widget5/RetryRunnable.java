/*
 * Repeats a failed badge load for a LabelLoadListener with the retry count lowered by one. It
 * stops when no retries remain or the view is no longer attached to a window.
 */
package app.widget5;

public class RetryRunnable implements Runnable {
    public final LabelLoadListener listener;


    public RetryRunnable(LabelLoadListener labelLoadListener) {
        this.listener = labelLoadListener;
    }

    @Override
    public void run() {
        if (listener.retries - 1 < 0) {
            return;
        }
        if (listener.labelView.isAttachedToWindow()) {
            LabelLoadListener current = listener;
            current.labelView.loadLabelImage(current.keyPrefix, current.keySuffix, current.retries - 1);
        }
    }
}
