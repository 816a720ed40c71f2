/*
 * Handles a click by asking the action target, if there is one, to open email login, and then
 * always dismisses the dialog.
 */
package app.dialog10;

import android.app.Dialog;
import android.view.View;

import app.login7.HomeActivity;
import app.manager.ActionTarget;

public class ZoneLaunchClickListener implements View.OnClickListener {
    public final ActionTarget target;
    public final Dialog dialog;

    public ZoneLaunchClickListener(ActionTarget target, Dialog dialog) {
        this.target = target;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A non-null target must be a LostPwdAction, or the cast throws before the dialog is
        // dismissed.
        if (target != null) {
            ((HomeActivity.LostPwdClickListener.LostPwdAction) target).openEmailLogin();
        }

        dialog.dismiss();
    }
}
