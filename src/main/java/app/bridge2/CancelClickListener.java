/*
 * Click handler for a permission dialog's cancel button. It dismisses the dialog, opens the
 * package Uri screen for a result under the stored request code, and then calls onCancelled if a
 * listener was given.
 */
package app.bridge2;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public class CancelClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final Activity activity;
    public final int requestCode;
    public final PermissionUtils.PermissionDialogListener listener;

    public CancelClickListener(Dialog dialog, Activity activity, int requestCode,
                               PermissionUtils.PermissionDialogListener listener) {
        this.dialog = dialog;
        this.activity = activity;
        this.requestCode = requestCode;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The result reaches the activity's onActivityResult under requestCode, the same code the
        // confirm button uses in showPermissionDialog.
        PermissionUtils.launchPackageUriForResult(activity, requestCode);
        if (listener != null) {
            listener.onCancelled();
        }
    }
}
