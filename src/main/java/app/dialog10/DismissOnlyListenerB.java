package app.dialog10;

import android.app.Dialog;
import android.view.View;

/**
 * Button click listener, variant B: dismisses the dialog only.
 */
public class DismissOnlyListenerB implements View.OnClickListener {
	public final Dialog dialog;

	public DismissOnlyListenerB(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
