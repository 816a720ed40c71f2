package app.dialog10;

import android.app.Dialog;
import android.content.ContentValues;
import android.view.View;
import android.widget.TextView;

import app.listener2.Callback;
import util.strings.StringDecoder;

/**
 * Click handler that collects the value stored on a clicked tag view and
 * forwards the view's text to the callback.
 */
public class TagValueClickListener implements View.OnClickListener {
	public final Dialog dialog;
	public final int value;
	public final Callback callback;

	public TagValueClickListener(Dialog dialog, int value, Callback callback) {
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
		values.put(StringDecoder.decode("", ""), Integer.valueOf(((Integer) v.getTag()).intValue()));
		if (callback != null) {
			callback.onResult(1, ((TextView) v).getText().toString());
		}
	}
}
