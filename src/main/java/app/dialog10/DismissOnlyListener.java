package app.dialog10;

import android.app.Dialog;
import android.view.View;

/**
 * Button click listener that does nothing except dismiss the dialog.
 */
public class DismissOnlyListener implements View.OnClickListener {
	public final Dialog dialog;

	public DismissOnlyListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
