package app.dialog10;

import android.content.DialogInterface;

/**
 * Listener notified when the VIP level-up dialog is dismissed, clearing the
 * manager's reference to the dismissed popup.
 */
public class ClearPopupOnDismissListener implements DialogInterface.OnDismissListener {

	public final LevelUpDialogManager manager;

	public ClearPopupOnDismissListener(LevelUpDialogManager manager) {
		this.manager = manager;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		manager.vipDialog = null;
	}
}
