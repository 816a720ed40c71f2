/*
 * Reports result code 1 with no payload to the callback on every click, whichever view was
 * clicked.
 */
package app.dialog10;

import android.view.View;

import app.listener2.Callback;

public class CallbackClickListener implements View.OnClickListener {

	public final Callback callback;

	public CallbackClickListener(Callback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View view) {
		callback.onResult(1, null);
	}
}
