/*
 * Click listener that only dismisses the given OtherShareFragmentDialog; it holds no other state
 * and runs no callback.
 */
package app.dialog10;

import android.view.View;

import com.hl.user.dialog.OtherShareFragmentDialog;

public class ShareDialogDismissListener implements View.OnClickListener {
	public final OtherShareFragmentDialog dialog;

	public ShareDialogDismissListener(OtherShareFragmentDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
