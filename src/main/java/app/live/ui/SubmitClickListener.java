package app.live.ui;

import android.view.View;

import app.ui.dialog.SafeDialog;
import live.room.AccountBindActivity;

/**
 * The go-on button (qqff) of AccountBindActivity's warning dialog (ErrorDialogCallback), shown on signing out when the
 * account is not yet bound: it closes the dialog and signs out as the bound case does (qaStart).
 */
public class SubmitClickListener implements View.OnClickListener {
    public final SafeDialog dialog;
    public final AccountBindActivity host;

    public SubmitClickListener(AccountBindActivity host, SafeDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        AccountBindActivity.qaStart(host);
    }
}
