/*
 * Closing the dialog this listener is attached to also runs the activity's back action, so
 * dismissing it leaves the screen.
 */
package app.form;

import android.content.DialogInterface;

public class DismissListener implements DialogInterface.OnDismissListener {

    public final VerifyActivity activity;

    public DismissListener(VerifyActivity verifyActivity) {
        this.activity = verifyActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.onBackPressed();
    }

}
