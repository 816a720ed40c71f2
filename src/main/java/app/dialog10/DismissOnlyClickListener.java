/*
 * Dismisses its dialog on click and does nothing else.
 */
package app.dialog10;

import android.app.Dialog;
import android.view.View;

public class DismissOnlyClickListener implements View.OnClickListener {

	public final Dialog dialog;

	public DismissOnlyClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
