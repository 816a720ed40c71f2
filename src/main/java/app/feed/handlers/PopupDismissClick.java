/*
 * Popup click handler for HomeTabFragment. While the fragment's activity is alive it logs and,
 * when that activity is a HomeActivity, opens the follow tab. The popup is then dismissed and
 * cleared and event 20 is tracked, even if the activity is gone.
 */
package app.feed.handlers;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.hl.user.fra.BaseFra;

import java.util.Objects;

import app.AppRuntime;
import app.logging.LogHolder;
import live.room.HomeActivity;
import session.HomeActions;
import app.net.json.SessionHolder;
import app.util2.Analytics;
import tools.HomeActionsImpl;
import tools.HomeActivityChecker;
import app.ui7.HomeTabFragment;
import app.common.util.StringHelper;

public class PopupDismissClick implements View.OnClickListener {

    public final HomeTabFragment owner;

    public PopupDismissClick(HomeTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        BaseFra fragment = owner;
        if (fragment.isActivityAlive()) {
            LogHolder.e(HomeTabFragment.TAG, StringHelper.convert("", ""));
            AppRuntime.ActivityChecker checker = AppRuntime.activityChecker;
            Activity activity = fragment.activity;
            // The casts throw ClassCastException if the app-wide checker is not a
            // HomeActivityChecker, and requireNonNull throws on null, so both act as checks before
            // navigating.
            Objects.requireNonNull((HomeActivityChecker) checker);
            // Only a HomeActivity host handles the popup action
            if (activity instanceof HomeActivity) {
                HomeActions actions = SessionHolder.getInstance().actions;
                Activity hostActivity = fragment.activity;
                // The same checks apply to the session's actions, which must be a HomeActionsImpl.
                Objects.requireNonNull((HomeActionsImpl) actions);
                if (hostActivity instanceof HomeActivity) {
                    ((HomeActivity) hostActivity).openFollowTab();
                }
            }
        }
        HomeTabFragment tabFragment = owner;
        PopupWindow window = tabFragment.popupWindow;
        // The field is cleared after dismissal, so a later click finds null and skips it.
        if (window != null) {
            window.dismiss();
            tabFragment.popupWindow = null;
        }
        // Tracked on every click, whether or not navigation ran.
        Analytics.track(20);
    }
}
