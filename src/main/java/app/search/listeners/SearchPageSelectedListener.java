/*
 * Records the selected pager page as the fragment's selectedIndex, which the refresh listener uses
 * to pick the tag fragment to reload. It redraws the first tab when a current tab item exists.
 */
package app.search.listeners;

import androidx.viewpager.widget.ViewPager;

import com.highlive.live.R;
import com.hl.search.fragment.SearchDataFragmentV2New;

public class SearchPageSelectedListener implements ViewPager.OnPageChangeListener {

    public final SearchDataFragmentV2New fra;

    public SearchPageSelectedListener(SearchDataFragmentV2New fra) {
        this.fra = fra;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

        fra.selectedIndex = position;
        if (fra.currentTabItem != null)
            fra.updateTabView(0, R.drawable.bbaapp);
    }
}
