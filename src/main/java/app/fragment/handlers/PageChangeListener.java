package app.fragment.handlers;

import androidx.viewpager.widget.ViewPager;

import com.hl.user.fra.GroupFra;

/**
 * The group page's pager listener. Like the collection page's (GroupPageChangeListener) it has nothing to do on
 * a page change: the tab strip follows the pager by itself (GroupFra sets it with tabLayout.setViewPager).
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
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
