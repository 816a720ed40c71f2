/*
 * Reports result code 2 with no payload on every click, unlike the code 1 sent by
 * CallbackClickListener.
 */
package app.dialog10;

import android.view.View;

import app.listener2.Callback;

public class NullCallbackClickListener implements View.OnClickListener {

	public final Callback callback;

	public NullCallbackClickListener(Callback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View view) {
		callback.onResult(2, null);
	}
}
