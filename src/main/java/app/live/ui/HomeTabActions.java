/*
 * Reacts to bottom navigation events on the home screen by delegating to HomeActivity and reading
 * and writing its lastTimestamp, bottomNav and homeFragment. A reselect of tab 1 within 400 ms of
 * the last one reloads the visible sub-tab. Any other case switches to the fragment's current tab
 * type. Both paths then schedule fragment cleanup and may show the recommend screen once per user.
 */
package app.live.ui;

import androidx.fragment.app.Fragment;

import app.invite.RecommendAnchorsActivity;
import app.invite2.InviteLauncher;
import app.lang.KeyCombiner;
import app.settings3.PrefsStore;
import app.tabs2.BottomNavListener;
import app.ui7.HomeTabFragment;
import live.tabs.TabBase;
import live.room.HomeActivity;
import app.net3.UserManager;

import com.hl.user.fra.HomeTabBaseFragment;

public class HomeTabActions implements BottomNavListener {

    public final HomeActivity home;

    public HomeTabActions(HomeActivity homeActivity) {
        this.home = homeActivity;
    }

    public void onLiveButtonClick() {
        this.home.openLive();
    }

    /**
     * The double-tap branch needs bottomNav, a selected tab at index 1 and a home fragment; if any
     * of these is missing, control falls to the switch branch.
     */
    public void onTabReselected() {
        if (this.home.bottomNav != null
                && this.home.bottomNav.getTabView(1).isSelected()
                && this.home.homeFragment != null) {
            // Example: a previous tap at 1000 ms and this one at 1300 ms gives 300 < 400, so the
            // tab reloads; a tap at 1500 ms does not.
            long now = System.currentTimeMillis();
            // A second tap within 400 ms reloads the visible tab.
            if (now - this.home.lastTimestamp < 400) {
                HomeTabFragment fragment = this.home.homeFragment;
                // The index is checked against the fragment list, so an unset index such as -1
                // triggers no reload.
                if (fragment.currentTabIndex >= 0 && fragment.currentTabIndex < fragment.fragments.size()) {
                    Fragment f = fragment.fragments.get(fragment.currentTabIndex);
                    if (f instanceof HomeTabBaseFragment) {
                        ((HomeTabBaseFragment) f).loadData(true);
                    }
                }
            }
            // Updated after the comparison, so each tap is measured against the one before it.
            this.home.lastTimestamp = System.currentTimeMillis();
        } else {
            this.home.lastTimestamp = System.currentTimeMillis();
            // Without a home fragment, this falls back to TAB_FEATURE.
            TabBase.TabType currentTab = this.home.homeFragment == null ? TabBase.TabType.TAB_FEATURE : this.home.homeFragment.getCurrentTabType();
            this.home.switchToTab(currentTab);
            if (this.home.homeFragment != null) {
                this.home.homeFragment.reportFeedVisible();
            }
        }
        this.home.scheduleFragmentCleanup();
        // The recommend screen is considered only for a signed-in user whose id has not yet been
        // marked as shown.
        if (UserManager.instance.isAuthorized()
                && !PrefsStore.getInstance(this.home).hasShownRecommend(UserManager.instance.getUserId())) {
            RecommendAnchorsActivity.showIfDue(this.home);
        }
    }

    public void onHomeFabClick() {
        // Signed-in users open the invite flow; others start the live guide.
        if (UserManager.instance.isAuthorized()) {
            InviteLauncher.launchInvite(home, KeyCombiner.combine("", ""));
        } else {
            HomeActivity.startLiveFromGuide(this.home);
        }
    }
}
