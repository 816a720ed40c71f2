/*
 * Click handler for an account-bind dialog button that asks ZalnoTroManager to open a chat from
 * the host activity with argument 1, then dismisses the dialog.
 */
package app.live.ui;

import android.view.View;

import app.zalnotro.ZalnoTroManager;
import app.ui.dialog.SafeDialog;
import live.room.AccountBindActivity;

public class DialogDismissClickListener implements View.OnClickListener {
    public final SafeDialog dialog;
    public final AccountBindActivity host;

    public DialogDismissClickListener(AccountBindActivity bf, SafeDialog pg) {
        host = bf;
        dialog = pg;
    }

    @Override
    public void onClick(View v) {
        ZalnoTroManager.INSTANCE.openChat(host, 1);
        dialog.dismiss();
    }
}
