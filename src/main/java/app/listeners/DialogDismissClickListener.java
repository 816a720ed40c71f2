/*
 * Click listener for a button in a time setting dialog; any click just dismisses the dialog it was
 * given.
 */
package app.listeners;

import android.view.View;

import com.hl.security.util.CustomAlertDialog;

import app.launch.TimeSettingActivity;

public class DialogDismissClickListener implements View.OnClickListener {
    public final CustomAlertDialog dialog;
    public final TimeSettingActivity activity;

    public DialogDismissClickListener(TimeSettingActivity activity, CustomAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
