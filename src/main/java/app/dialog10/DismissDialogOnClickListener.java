/*
 * Dismisses the dialog given at construction whenever any bound view is clicked.
 */
package app.dialog10;

import android.app.Dialog;
import android.view.View;

public class DismissDialogOnClickListener implements View.OnClickListener {

	public final Dialog dialog;

	public DismissDialogOnClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
