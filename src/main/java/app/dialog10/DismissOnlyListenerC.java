package app.dialog10;

import android.app.Dialog;
import android.view.View;

/**
 * Button click listener, variant C: dismisses the dialog only.
 */
public class DismissOnlyListenerC implements View.OnClickListener {
	public final Dialog dialog;

	public DismissOnlyListenerC(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
