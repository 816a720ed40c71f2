/*
 * Click listener whose only action is dismissing the dialog given at construction; the clicked
 * view is ignored.
 */
package app.dialog10;

import android.app.Dialog;
import android.view.View;

public class DismissOnClickListener implements View.OnClickListener {
	public final Dialog dialog;

	public DismissOnClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
