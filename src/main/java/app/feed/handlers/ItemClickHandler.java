/*
 * Tab click listener that reports each click to Analytics as 311 plus the tab position, e.g. tab 2
 * sends 313.
 */
package app.feed.handlers;

import indicator.TabIndicator;
import app.util2.Analytics;
import app.ui7.HomeTabsFragment;

public class ItemClickHandler implements TabIndicator.OnTabClickListener {

    public ItemClickHandler(HomeTabsFragment owner) {
    }

    @Override
    public boolean onTabClick(int position) {
        Analytics.track(position + 311);
        return true;
    }
}
