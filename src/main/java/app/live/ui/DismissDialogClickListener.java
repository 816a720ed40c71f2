package app.live.ui;

import android.view.View;

import app.ui.dialog.SafeDialog;
import live.room.AccountBindActivity;

/** The close button of AccountBindActivity's privacy dialog (ErrorDialogCallback): it dismisses the dialog. */
public class DismissDialogClickListener implements View.OnClickListener {
    public final SafeDialog dialog;
    public final AccountBindActivity host;

    public DismissDialogClickListener(AccountBindActivity host, SafeDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
