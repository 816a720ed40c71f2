/*
 * Reports result code 1 with the shared IntHolder when the dialog is dismissed. The value a click
 * listener stored in that holder before dismissing can therefore reach the callback.
 */
package app.dialog10;

import android.content.DialogInterface;

import app.listener2.Callback;

public class DismissCallbackListener implements DialogInterface.OnDismissListener {

	public final Callback callback;
	public final DialogHelper.IntHolder item;

	public DismissCallbackListener(Callback callback, DialogHelper.IntHolder item) {
		this.callback = callback;
		this.item = item;
	}

	/**
	 * 对话框消失
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		// The holder itself is passed, so the callback reads its value as it is at dismiss time.
		callback.onResult(1, item);
	}
}
