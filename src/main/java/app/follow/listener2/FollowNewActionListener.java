/*
 * Logs an analytics event when a tab of a FollowFragmentNew's TabIndicator is clicked: 11202 for
 * the first tab and 11201 for any other.
 */
package app.follow.listener2;

import com.hl.follow.fragment.FollowFragmentNew;

import app.util2.Analytics;
import indicator.TabIndicator;

public class FollowNewActionListener implements TabIndicator.OnTabClickListener {
    public FollowNewActionListener(FollowFragmentNew ffn) {
    }

    @Override
    public boolean onTabClick(int index) {
        if (index == 0) {
            Analytics.logEvent(11202);
        } else {
            Analytics.logEvent(11201);
        }
        // Returns true for every index.
        return true;
    }
}
