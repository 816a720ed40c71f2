/*
 * Dismisses the dialog, then reports result code 1 with no payload. The report is skipped when the
 * callback is null.
 */
package app.dialog10;

import android.app.Dialog;
import android.view.View;

import app.listener2.Callback;

public class DismissCancelClickListener implements View.OnClickListener {

	public final Dialog dialog;
	public final Callback callback;

	public DismissCancelClickListener(Dialog dialog, Callback callback) {
		this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		Callback callback = this.callback;
		if (callback != null) {
			callback.onResult(1, null);
		}
	}
}
