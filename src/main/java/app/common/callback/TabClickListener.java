/*
 * Click handler for FollowTabsActivity tabs chosen by index: index 0 selects tab 1, and any other
 * index selects tab 0, logs event 202002, and also logs 202001 when the first tab fragment is a
 * LoadingWebFragment that has already finished loading.
 */
package app.common.callback;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.follow.FollowTabsActivity;
import app.follow.LoadingWebFragment;
import app.util2.Analytics;

public final class TabClickListener implements View.OnClickListener {
    public final int index;
    public final FollowTabsActivity fragment;

    public TabClickListener(FollowTabsActivity activity, int index) {
        this.index = index;
        this.fragment = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                FollowTabsActivity activity = this.fragment;
                String tabKey = FollowTabsActivity.extraTabKey;
                activity.selectTab(1, true);
                return;
            default:
                FollowTabsActivity target = this.fragment;
                String tabKey2 = FollowTabsActivity.extraTabKey;
                target.selectTab(0, true);
                Analytics.logEvent(202002);
                Fragment tab = target.tabFragments.get(0);
                // keepAlive is set by ProgressWebViewClient after the first page finishes, so
                // 202001 repeats here only for an already-loaded page; a missing or non-web
                // fragment logs nothing more.
                if (tab != null && (tab instanceof LoadingWebFragment) && ((LoadingWebFragment) tab).keepAlive) {
                    Analytics.logEvent(202001);
                    return;
                }
                return;
        }
    }
}
