/*
 * Click listener that holds a dialog and a kind. Kind 0, kind 1 and every other value end in the
 * same dismiss call, so kind does not alter the outcome.
 */
package app.dialog10;

import android.view.View;

import com.lorbenix.lmdialogcomponent.BaseDialog;

public final class SwitchDismissListenerB implements View.OnClickListener {
	public final int kind;
	public final BaseDialog dialog;

	public SwitchDismissListenerB(BaseDialog dialog, int kind) {
		this.kind = kind;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0:
				this.dialog.dismiss();
				return;
			case 1:
				this.dialog.dismiss();
				return;
			default:
				this.dialog.dismiss();
				return;
		}
	}
}
