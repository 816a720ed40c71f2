/*
 * Click listener that first runs the optional SimpleCallback, skipping it when it is null, and
 * then dismisses the dialog. The callback therefore runs while the dialog is still showing.
 */
package app.dialog10;

import android.app.Dialog;
import android.view.View;

public class CallbackDismissListener implements View.OnClickListener {
	public final DialogHelper.SimpleCallback callback;
	public final Dialog dialog;

	public CallbackDismissListener(DialogHelper.SimpleCallback callback, Dialog dialog) {
		this.callback = callback;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (callback != null) {
			callback.onCallback();
		}
		dialog.dismiss();
	}
}
