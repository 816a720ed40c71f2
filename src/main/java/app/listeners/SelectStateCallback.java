/*
 * Mirror of DeselectStateCallback: on the activity's main handler, it marks the toggle icon
 * selected after a result of 1, or shows a toast from a string resource.
 */
package app.listeners;

import com.highlive.live.R;

import app.launch.MessageSettingsActivity;
import app.listener2.Callback;
import app.util8.ToastCompat;
import widget.IconView;

public class SelectStateCallback implements Callback {
    public final MessageSettingsActivity activity;
    public final IconView toggleView;
    public SelectStateCallback(MessageSettingsActivity activity, IconView toggleView) {
        this.activity = activity;
        this.toggleView = toggleView;
    }
    @Override
    public void onResult(final int retval, Object data) {
        activity.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A null toggle, or an activity that cannot show a dialog, also leads to the
                // toast, even when the result is 1.
                if (retval == 1 && toggleView != null &&
                        activity.canShowDialog()) {
                    toggleView.setSelected(true);
                } else {
                    ToastCompat.showResToast(activity, R.string.ffaakk, 0);
                }
            }
        });
    }
}
