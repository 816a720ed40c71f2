/*
 * Logs an analytics event when a tab of the follow screen's TabIndicator is clicked: 11202 for the
 * first tab and 11201 for any other.
 */
package app.follow.listener2;

import com.hl.follow.fragment.FollowFragment;

import app.util2.Analytics;
import indicator.TabIndicator;

public class FollowActionListener implements TabIndicator.OnTabClickListener {
    /**
     * The fragment argument is not stored; the listener holds no state.
     */
    public FollowActionListener(FollowFragment fragment) {
    }

    @Override
    public boolean onTabClick(int index) {
        if (index == 0) {
            Analytics.logEvent(11202);
        } else {
            Analytics.logEvent(11201);
        }
        // Returns true for every index, whichever event was logged.
        return true;
    }
}
