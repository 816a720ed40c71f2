/*
 * Click listener whose stored kind picks a branch. Every branch dismisses the dialog, and kind 1
 * also tracks analytics event 1908 before dismissing.
 */
package app.dialog10;

import android.view.View;

import com.lorbenix.lmdialogcomponent.BaseDialog;

import app.live.room.AnchorRoomFragment;
import app.util2.Analytics;

/**
 * Default click listener attached to the dialog's buttons: behaviour depends
 * on the dialog flavour this listener belongs to.
 */
public final class SwitchDismissListener implements View.OnClickListener {
	public final int kind;
	public final BaseDialog dialog;

	public SwitchDismissListener(BaseDialog dialog, int kind) {
		this.kind = kind;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		switch (kind) {
			case 0:
				dialog.dismiss();
				return;
			case 1:
				final BaseDialog dialog = this.dialog;
				Analytics.trackEvent(1908);
				dialog.dismiss();
				return;
			case 2:
				this.dialog.dismiss();
				return;
			case 3:
				this.dialog.dismiss();
				return;
			case 4:
				this.dialog.dismiss();
				return;
			// Any kind outside 0 to 4, negatives included, lands here and only dismisses.
			default:
				final BaseDialog dialog2 = this.dialog;
				String tag = AnchorRoomFragment.TAG;
				dialog2.dismiss();
		}
	}
}
