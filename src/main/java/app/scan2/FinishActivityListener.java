/*
 * Finishes the given activity from any of three triggers: a click on a dialog button, a dialog
 * being cancelled, or being run as a task, which is how AutoFinishTimer schedules it.
 */
package app.scan2;

import android.app.Activity;
import android.content.DialogInterface;

public final class FinishActivityListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener, Runnable {

    public final Activity activity;
    public FinishActivityListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        activity.finish();
    }

    @Override
    public void run() {
        activity.finish();
    }
}
