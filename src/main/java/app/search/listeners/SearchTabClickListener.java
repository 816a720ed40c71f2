/*
 * Turns a tab tap into a pager page change after reporting an analytics event.
 */
package app.search.listeners;

import com.hl.search.fragment.SearchDataFragmentV2New;

import indicator.TabIndicator;

import app.util2.Analytics;

public class SearchTabClickListener implements TabIndicator.OnTabClickListener {

    public final SearchDataFragmentV2New fra;

    public SearchTabClickListener(SearchDataFragmentV2New fra) {
        this.fra = fra;
    }

    @Override
    public boolean onTabClick(int position) {

        // The event id is offset from the position, so tab 0 reports 10401 and tab 2 reports
        // 10403.
        Analytics.report(position + 10401);

        fra.viewPager.setCurrentItem(position);
        // Returning true marks the click as handled.
        return true;
    }
}
