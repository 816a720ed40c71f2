package app.dialog10;

import android.app.Dialog;
import android.content.ContentValues;
import android.view.View;

import app.listener2.Callback;
import util.strings.StringDecoder;

/**
 * Click listener that dismisses the dialog, collects the value together with
 * a zero code and reports result 5 to the callback.
 */
public class ValueLogClickListener implements View.OnClickListener {
	public final Dialog dialog;
	public final int value;
	public final Callback callback;

	public ValueLogClickListener(Dialog dialog, int value, Callback callback) {
		this.dialog = dialog;
		this.value = value;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		StringDecoder.decode("", "");
		ContentValues values = new ContentValues();
		values.put(StringDecoder.decode("", ""), Integer.valueOf(value));
		values.put(StringDecoder.decode("", ""), Integer.valueOf(0));
		if (callback != null) {
			callback.onResult(5, null);
		}
	}
}
