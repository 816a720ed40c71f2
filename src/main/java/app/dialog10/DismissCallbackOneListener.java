package app.dialog10;

import android.app.Dialog;
import android.view.View;

import app.listener2.Callback;

/**
 * Button click listener that dismisses the dialog and forwards result 1
 * with no data to the supplied callback.
 */
public class DismissCallbackOneListener implements View.OnClickListener {
	public final Dialog dialog;
	public final Callback callback;

	public DismissCallbackOneListener(Dialog dialog, Callback callback) {
		this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (callback != null) {
			callback.onResult(1, null);
		}
	}
}
