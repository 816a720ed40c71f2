/*
 * Holds one activity and schedules a VIP level-up dialog for it. show() stores the content and
 * posts message 2 to a handler created on first use. About 1500 ms later the handler builds and
 * shows a VipLevelUpDialog, provided the manager is not destroyed and the activity is not
 * finishing. dispose() dismisses any popups, marks the manager destroyed, clears pending messages
 * and drops the activity. After that, every later show() call or message only disposes again.
 */
package app.dialog10;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.hl.user.dialog.LevelUpDialogNew;
import com.hl.user.dialog.VipLevelUpDialog;

import app.vip.VipUpdateContent;

/**
 * Shows the VIP level-up dialog after a short delay while the host activity
 * is still alive.
 */
public class LevelUpDialogManager {
	public LevelUpDialogNew levelUpDialog;
	public VipLevelUpDialog vipDialog;
	public VipUpdateContent data;
	public Activity activity;
	public boolean destroyed = false;
	public DelayHandler handler;

	public void dispose() {
		dismissPopups();
		destroyed = true;
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		activity = null;
	}

	public void dismissPopups() {
		if (levelUpDialog != null) {
			levelUpDialog.dismiss();
		}
		if (vipDialog != null) {
			vipDialog.dismiss();
		}
	}

	public LevelUpDialogManager(Activity activity) {
		this.activity = activity;
	}

	public void show(VipUpdateContent data) {
		if (activity == null || activity.isFinishing()) {
			dispose();
			return;
		}
		dismissPopups();
		this.data = data;
		if (handler == null) {
			handler = new DelayHandler();
		}
		// Pending message 2 is removed first, so repeated calls within 1.5 s restart the delay and
		// only the last stored content is shown.
		handler.removeMessages(2);
		handler.sendEmptyMessageDelayed(2, 1500L);
	}

	public class DelayHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (activity == null || activity.isFinishing()) {
				dispose();
				return;
			}
			switch (msg.what) {
				case 1:
					break;
				case 2:
					if (data != null && !destroyed && activity != null && !activity.isFinishing()) {
						vipDialog = new VipLevelUpDialog(activity, data);
						// This listener sets vipDialog back to null on dismiss, so a later
						// dismissPopups skips that dialog.
						vipDialog.onDismissListener = new ClearPopupOnDismissListener(LevelUpDialogManager.this);
						
						if (activity != null && !activity.isFinishing()) {
							vipDialog.show4();
						}
						return;
					}
					return;
			}
		}
	}
}
