/*
 * Click handler that closes the rank list by hiding its root view with setRootVisible(false).
 */
package app.live.callback;

import android.view.View;

import app.live.ui3.RankListFragment;

public class CloseDialogClick implements View.OnClickListener {
	public final RankListFragment dialog;

	public CloseDialogClick(RankListFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.setRootVisible(false);
	}
}
