/*
 * Stores the selected page index on the search data fragment. When a current tab item exists, it
 * also switches the first tab's drawable: eennqq on page 0 and eennrr on any other page.
 */
package app.search.listeners;

import androidx.viewpager.widget.ViewPager;

import com.highlive.live.R;
import com.hl.search.fragment.SearchDataFragmentV2;

public class SearchDataPageSelectListener implements ViewPager.OnPageChangeListener {

    public final SearchDataFragmentV2 searchDataFragment;

    public SearchDataPageSelectListener(SearchDataFragmentV2 searchDataFragment) {
        this.searchDataFragment = searchDataFragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The index is stored before the tab check, so it is kept even when currentTabItem is
        // null.
        searchDataFragment.selectedIndex = position;
        if (searchDataFragment.currentTabItem != null) {
            // Only tab 0 is ever updated. Selecting page 2 gives tab 0 eennrr, and going back to
            // page 0 restores eennqq.
            if (position == 0) {
                searchDataFragment.updateTabView(0, R.drawable.eennqq);
            } else {
                searchDataFragment.updateTabView(0, R.drawable.eennrr);
            }
        }

    }

}
