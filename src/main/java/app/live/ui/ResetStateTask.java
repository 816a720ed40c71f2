/*
 * Clears the home screen's indicator, may clear the launcher badge, and stores 0 under the
 * per-user X and Y keys that ProgressUpdateTask writes. Only one indicator is cleared: the tab
 * layout in top-tab mode with a home fragment, otherwise the bottom navigation.
 */
package app.live.ui;

import com.hl.live.utils.CommonsSDK;

import app.chat6.LauncherBadge;
import app.settings3.PrefsStore;
import app.main.MainApplication;
import live.room.HomeActivity;
import app.net3.UserManager;

/** Hides the tab indicator and resets the stored per-user values to 0. */
public class ResetStateTask implements Runnable {

    public final HomeActivity home;

    public ResetStateTask(HomeActivity homeActivity) {
        this.home = homeActivity;
    }

    @Override
    public void run() {
        // In top-tab mode with a fragment, the bottom navigation is left as it is, even when the
        // tab layout is null.
        if (CommonsSDK.isTopTabMode() && this.home.homeFragment != null) {
            if (this.home.homeFragment.tabLayout != null) {
                this.home.homeFragment.tabLayout.hideIndicator();
            }
        } else if (this.home.bottomNav != null) {
            this.home.bottomNav.clearUnreadCount();
        }
        int badgeCount = LauncherBadge.DEFAULT_FLAG;
        // The badge is set to 0 unless the keep-badge preference is true; the preference defaults
        // to false.
        if (!PrefsStore.getInstance(this.home).getBoolean(PrefsStore.KEY_KEEP_BADGE, false)) {
            LauncherBadge.updateBadge(this.home, 0);
        }
        PrefsStore prefs = PrefsStore.getInstance(MainApplication.instance);
        // The keys are built as in ProgressUpdateTask, so the current user's stored values read as
        // 0 afterwards.
        prefs.putInt(androidx.browser.trusted.p_2.c(prefs, UserManager.instance.getUserId()).append(PrefsStore.KEY_POSITION_X).toString(), 0);
        PrefsStore prefs2 = PrefsStore.getInstance(MainApplication.instance);
        prefs2.putInt(androidx.browser.trusted.p_2.c(prefs2, UserManager.instance.getUserId()).append(PrefsStore.KEY_POSITION_Y).toString(), 0);
    }
}
