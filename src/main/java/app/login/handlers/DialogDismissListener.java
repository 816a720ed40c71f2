/*
 * Button handler for the phone-login alert that clears the activity's dialog field, so the next
 * 4035 error can build and show a fresh alert.
 */
package app.login.handlers;

import android.content.DialogInterface;

import app.login.PhoneLoginActivity;

/**
 * 对话框按钮点击监听
 */
public class DialogDismissListener implements DialogInterface.OnClickListener {
    public final PhoneLoginActivity activity;

    public DialogDismissListener(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.loadingDialog = null;
    }
}
