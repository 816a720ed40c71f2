/*
 * Watches the search data ViewPager and, while the first page is in view during scrolling, resets
 * every tab's view to the eennqq drawable if the fragment has no current tab item. The other two
 * page callbacks do nothing.
 */
package app.search.listeners;

import androidx.viewpager.widget.ViewPager;

import com.highlive.live.R;
import com.hl.search.fragment.SearchDataFragmentV2;

public class SearchDataPageScrollListener implements ViewPager.OnPageChangeListener {

    public final SearchDataFragmentV2 searchDataFragment;

    public SearchDataPageScrollListener(SearchDataFragmentV2 searchDataFragment) {
        this.searchDataFragment = searchDataFragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // onPageScrolled fires repeatedly during a drag, so this reset can run many times in one
        // swipe. Position 0 means the first page is at least partly on screen.
        if (position == 0) {
            // The tabLayout null check keeps the loop from running before the fragment has its tab
            // layout.
            if (searchDataFragment.currentTabItem == null && searchDataFragment.tabLayout != null) {
                int tabCount = searchDataFragment.tabLayout.getTabCount();
                if (tabCount != -1) {
                    for (int i = 0; i < tabCount; i++) {
                        searchDataFragment.updateTabView(i, R.drawable.eennqq);
                    }
                }
            }
        }

    }

    @Override
    public void onPageSelected(int position) {
    }

}
