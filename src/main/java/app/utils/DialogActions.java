/*
 * Routes dialog button presses to a RecommendFollowActivity: positive dismisses its loading
 * dialog, and negative follows the selection if there is one, otherwise closes the activity.
 */
package app.utils;

import android.app.Dialog;

import app.dialog10.DialogHelper;
import app.recommend.RecommendFollowActivity;

public class DialogActions implements DialogHelper.ActionListener {
    public final RecommendFollowActivity host;

    public DialogActions(RecommendFollowActivity activity) {
        this.host = activity;
    }

    @Override
    public void onPositive() {
        Dialog dialog = host.loadingDialog;
        // The isShowing check leaves a dialog that is already dismissed or was never shown
        // untouched.
        if (dialog != null && dialog.isShowing()) {
            host.loadingDialog.dismiss();
        }
    }

    @Override
    public void onNegative() {
        if (host.hasSelection()) {
            host.followSelected();
        } else {
            host.closeActivity();
        }
    }
}
