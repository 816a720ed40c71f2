/*
 * When a dialog is dismissed, calls release on the home activity's dialogQueue, passing the
 * activity itself as the argument.
 */
package app.live.ui;

import android.content.DialogInterface;

import live.room.HomeActivity;

public class DismissCallbackListener implements DialogInterface.OnDismissListener {
    public final HomeActivity activity;
    public DismissCallbackListener(HomeActivity activity) { this.activity = activity; }

    public void onDismiss(DialogInterface dialog) {
        HomeActivity activity = this.activity;
        activity.dialogQueue.release(activity);
    }
}
