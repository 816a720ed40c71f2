package app.dialog10;

import android.app.Dialog;
import android.view.View;

import app.listener2.Callback;

/**
 * Button click listener, variant B: dismisses the dialog and forwards
 * result 2 with no data to the supplied callback.
 */
public class DismissNullCallbackBListener implements View.OnClickListener {
	public final Dialog dialog;
	public final Callback callback;

	public DismissNullCallbackBListener(Dialog dialog, Callback callback) {
		this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (callback != null) {
			callback.onResult(2, null);
		}
	}
}
