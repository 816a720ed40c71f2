/*
 * On dismiss, reports event 15 on the account-bind host unless the confirm listener sharing the
 * same one-element array has set it to true. As a result, only dismissals without confirmation are
 * reported.
 */
package app.live.ui;

import android.content.DialogInterface;

import live.room.AccountBindActivity;

public class DialogDismissListener3 implements DialogInterface.OnDismissListener {

	public final AccountBindActivity host;
	public final boolean[] confirmed;

	public DialogDismissListener3(AccountBindActivity host, boolean[] confirmed) {
		this.host = host;
		this.confirmed = confirmed;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (!confirmed[0]) {
			host.reportEvent(15);
		}
	}
}
