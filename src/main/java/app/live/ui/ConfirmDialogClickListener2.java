/*
 * On click, opens WebActivity through startWithHeader using the URL from
 * AccountBindActivity.buildServerUrl with false as the last argument. It then dismisses the dialog
 * it was constructed with.
 */
package app.live.ui;

import android.view.View;

import app.launch.WebActivity;

import app.ui.dialog.SafeDialog;

import live.room.AccountBindActivity;

public class ConfirmDialogClickListener2 implements View.OnClickListener {
    public final AccountBindActivity activity;
    public final SafeDialog dialog;
    public ConfirmDialogClickListener2(AccountBindActivity activity, SafeDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        WebActivity.startWithHeader(activity, AccountBindActivity.buildServerUrl(), false);
        dialog.dismiss();
    }
}
