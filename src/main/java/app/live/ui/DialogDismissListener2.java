/*
 * Dialog button listener that holds the account-binding activity and does nothing when a button is
 * pressed.
 */
package app.live.ui;

import android.content.DialogInterface;

import live.room.AccountBindActivity;

/** No-op dialog click listener. */
public class DialogDismissListener2 implements DialogInterface.OnClickListener {

    public final AccountBindActivity fragment;

    public DialogDismissListener2(AccountBindActivity accountBindActivity) {
        this.fragment = accountBindActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
