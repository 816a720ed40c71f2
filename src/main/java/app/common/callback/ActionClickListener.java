/*
 * Click handler for a FollowTabsActivity whose action is fixed at construction by index: index 0
 * switches the activity to tab 3, and every other index finishes the activity.
 */
package app.common.callback;

import android.view.View;

import app.follow.FollowTabsActivity;
import base.BaseActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final int index;
    public final FollowTabsActivity fragment;

    /**
     * Only 0 is special in onClick, so any other index value, negative or large, closes the
     * screen.
     */
    public ActionClickListener(FollowTabsActivity activity, int index) {
        this.index = index;
        this.fragment = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                FollowTabsActivity activity = this.fragment;
                String tabKey = FollowTabsActivity.extraTabKey;
                activity.selectTab(3, true);
                return;
            default:
                BaseActivity target = this.fragment;
                String tabKey2 = FollowTabsActivity.extraTabKey;
                target.finish();
                return;
        }
    }
}
