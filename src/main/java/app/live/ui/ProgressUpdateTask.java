/*
 * Passes two integers and a flag to the home screen's indicators and, when the flag is false,
 * saves the integers for the current user. The top tab layout is updated only in top-tab mode,
 * while bottom navigation is updated whenever it exists. The saved keys are the same ones
 * ResetStateTask sets back to 0.
 */
package app.live.ui;

import com.hl.live.utils.CommonsSDK;

import app.AppRuntime;
import app.settings3.PrefsStore;
import app.ui7.HomeTabFragment;
import live.room.HomeActivity;
import app.net3.UserManager;

/** Forwards the two values to the tab views and, unless the flag is set, stores them per user. */
public class ProgressUpdateTask implements Runnable {

    public final HomeActivity home;
    public final int positionX;
    public final int positionY;
    public final boolean notifyListeners;

    public ProgressUpdateTask(HomeActivity homeActivity, int i, int i2, boolean z) {
        this.home = homeActivity;
        this.positionX = i;
        this.positionY = i2;
        this.notifyListeners = z;
    }

    @Override
    public void run() {
        // Needs both top-tab mode and a home fragment; then a null tabLayout is skipped.
        if (CommonsSDK.isTopTabMode() && this.home.homeFragment != null) {
            HomeTabFragment fragment = this.home.homeFragment;
            int i = this.positionX;
            int i2 = this.positionY;
            boolean z = this.notifyListeners;
            if (fragment.tabLayout != null) {
                fragment.tabLayout.onPageScrolled(i, i2, z);
            }
        }
        // Unlike the tab layout, this update does not depend on top-tab mode.
        if (this.home.bottomNav != null) {
            this.home.bottomNav.setUnreadCount(this.positionX, this.positionY, this.notifyListeners);
        }
        // A true flag updates the views only and stores nothing.
        if (!this.notifyListeners) {
            PrefsStore prefs = PrefsStore.getInstance(AppRuntime.getContext());
            // Each key is built from the preferences object and the current user id, then the X or
            // Y suffix is appended.
            prefs.putInt(androidx.browser.trusted.p_2.c(prefs, UserManager.instance.getUserId()).append(PrefsStore.KEY_POSITION_X).toString(), this.positionX);
            PrefsStore prefs2 = PrefsStore.getInstance(AppRuntime.getContext());
            prefs2.putInt(androidx.browser.trusted.p_2.c(prefs2, UserManager.instance.getUserId()).append(PrefsStore.KEY_POSITION_Y).toString(), this.positionY);
        }
    }
}
