/*
 * Click handler that dismisses its SharePanel owner's dialog field, reading the field on each
 * click and skipping a null or hidden dialog.
 */
package app.dialog10;

import android.app.Dialog;
import android.view.View;

public class DialogDismissClickListener implements View.OnClickListener {

    public final SharePanel owner;

    public DialogDismissClickListener(SharePanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Dialog dialog = owner.dialog;
        if (dialog != null && dialog.isShowing()) {
            owner.dialog.dismiss();
        }
    }
}
