/*
 * Updates the launcher badge for the home activity. A positive mode is passed straight through.
 * Otherwise the badge is reset to 0, but only when the stored preference flag reads false; the
 * fallback passed for an absent flag is false.
 */
package app.live.ui;

import app.chat6.LauncherBadge;
import app.settings3.PrefsStore;
import live.room.HomeActivity;

public class ConditionalSetupRunnable implements Runnable {

	public final HomeActivity target;
	public final int mode;

	public ConditionalSetupRunnable(HomeActivity target, int mode) {
		this.target = target;
		this.mode = mode;
	}

	@Override
	public void run() {
		if (mode > 0) {
			LauncherBadge.updateBadge(target, mode);
		} else {
			boolean flag = PrefsStore.getInstance(target).getBoolean(PrefsStore.keyFlag, false);
			if (!flag) {
				LauncherBadge.updateBadge(target, 0);
			}
		}
	}
}
