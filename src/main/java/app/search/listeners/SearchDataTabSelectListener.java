/*
 * On a tab click, reports an analytics event numbered from the tab index and moves the search data
 * ViewPager to that tab.
 */
package app.search.listeners;

import com.hl.search.fragment.SearchDataFragmentV2;

import indicator.TabIndicator;

import app.util2.Analytics;

public class SearchDataTabSelectListener implements TabIndicator.OnTabClickListener {

    public final SearchDataFragmentV2 searchDataFragment;

    public SearchDataTabSelectListener(SearchDataFragmentV2 searchDataFragment) {
        this.searchDataFragment = searchDataFragment;
    }

    @Override
    public boolean onTabClick(int index) {
        // The event number is 10401 plus the index, so tab 0 reports 10401 and tab 2 reports
        // 10403.
        Analytics.report(10401 + index);
        searchDataFragment.viewPager.setCurrentItem(index);
        return true;
    }

}
