/*
 * While the pager scrolls at its first page and no tab is marked current, restores every tab's
 * look by passing each tab index with the same drawable to the fragment's tab updater. Page
 * selection and scroll state changes are ignored here.
 */
package app.search.listeners;

import androidx.viewpager.widget.ViewPager;

import com.highlive.live.R;
import com.hl.search.fragment.SearchDataFragmentV2New;

public class SearchDataPageListener implements ViewPager.OnPageChangeListener {

    public final SearchDataFragmentV2New fra;

    public SearchDataPageListener(SearchDataFragmentV2New fra) {
        this.fra = fra;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //位置为0且currentTabItem为空时,重新更新所有Tab UI
        if (position == 0) {
            if (fra.currentTabItem == null && fra.tabLayout != null) {
                int count = fra.tabLayout.getTabCount();
                if (count != -1) {
                    // With three tabs this calls updateTabView for 0, 1 and 2. It repeats on every
                    // scroll frame for as long as the condition holds.
                    for (int i = 0; i < count; i++) {
                        fra.updateTabView(i, R.drawable.bbaapp);
                    }
                }
            }
        }
    }

    @Override
    public void onPageSelected(int position) {

    }
}
