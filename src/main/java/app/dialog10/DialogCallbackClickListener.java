/*
 * Click listener that dismisses the dialog first. Then, if a callback is set, it reports result 1
 * with the clicked view's tag as data.
 */
package app.dialog10;

import android.app.Dialog;
import android.view.View;

import app.listener2.Callback;

public class DialogCallbackClickListener implements View.OnClickListener {
	public final Dialog dialog;
	public final Callback callback;

	public DialogCallbackClickListener(Dialog dialog, Callback callback) {
		this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (callback != null) {
			// The tag is passed on as it is, so a view without a tag sends null.
			callback.onResult(1, v.getTag());
		}
	}
}
