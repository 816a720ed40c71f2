/*
 * Receives the result of a request to turn a message setting off and, on the activity's main
 * handler, either clears the toggle icon or shows a toast from a string resource.
 */
package app.listeners;

import com.highlive.live.R;

import app.launch.MessageSettingsActivity;
import app.listener2.Callback;
import app.util8.ToastCompat;
import widget.IconView;

public class DeselectStateCallback implements Callback {
    public final MessageSettingsActivity activity;
    public final IconView toggleView;

    public DeselectStateCallback(MessageSettingsActivity activity, IconView toggleView) {
        this.activity = activity;
        this.toggleView = toggleView;
    }

    @Override
    public void onResult(final int code, Object data) {
        activity.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // All three conditions must hold; a code of 1 while the activity cannot show a
                // dialog still leads to the toast.
                if (code == 1 && toggleView != null &&
                        activity.canShowDialog()) {
                    toggleView.setSelected(false);
                } else {
                    ToastCompat.showResToast(activity, R.string.ffaakk, 0);
                }
            }
        });
    }
}
