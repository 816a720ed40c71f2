package app.fragment.handlers;

import androidx.viewpager.widget.ViewPager;

import com.hl.user.fra.GroupFra;

/**
 * The group page's pager listener: on a page change it re-applies GroupFra's rule that the floating button shows on
 * the first tab only (onGroupInfoLoaded); the tab strip follows the pager by itself (tabLayout.setViewPager).
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final GroupFra fragment;

    public PageChangeListener(GroupFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        fragment.onGroupInfoLoaded();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
