package app.dialog10;

import android.app.Dialog;
import android.view.View;

/**
 * Button click listener, second variant: dismisses the dialog only.
 */
public class DismissOnlyClickListener2 implements View.OnClickListener {
	public final Dialog dialog;

	public DismissOnlyClickListener2(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
