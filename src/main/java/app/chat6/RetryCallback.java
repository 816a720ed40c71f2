/*
 * Turns a request result into UI work posted to DialogController's main handler. On code 1 it
 * dismisses the dialog, shows a toast, executes the stored request again and reports stats. On any
 * other code it dismisses the dialog and shows a different toast. Both posted tasks return early
 * when the controller's context is no longer alive.
 */
package app.chat6;

import app.listener2.Callback;
import app.util8.ToastCompat;

import com.highlive.live.R;

public class RetryCallback implements Callback {
    public final DialogController owner;

    public RetryCallback(DialogController client) {
        owner = client;
    }

    @Override
    public void onResult(int code, Object result) {

        if (code == 1) {
            owner.mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    if (!DialogController.isContextAlive(owner.context))
                        return;

                    // With no stored request, nothing happens at all, not even dismiss.
                    if (owner.request != null) {
                        owner.dismiss();

                        ToastCompat.showResToast(owner.context, R.string.ggtt, 0);
                        owner.request.execute();
                        // Style 3 reports a fixed 6 in place of maxCount.
                        owner.reportStats(owner.style == 3 ? 6 : owner.maxCount, 0, 2);

                    }
                }
            });
        } else {
            owner.mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    if (!DialogController.isContextAlive(owner.context)) {
                        return;
                    }

                    owner.dismiss();

                    ToastCompat.showResToast(owner.context, R.string.gguu, 0);
                }
            });
        }

    }
}
