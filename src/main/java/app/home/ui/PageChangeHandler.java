package app.home.ui;

import androidx.viewpager.widget.ViewPager;

import app.home.HomeFeedFragment;
import app.home.TabPagerActivity;

/** TabPagerActivity's pager listener: a tab whose feed is still empty loads it when the tab is selected. */
public class PageChangeHandler implements ViewPager.OnPageChangeListener {
    public final TabPagerActivity activity;

    public PageChangeHandler(TabPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (activity.pagerAdapter == null) {
            return;
        }
        HomeFeedFragment fragment = activity.pagerAdapter.fragments.get(position);
        if (fragment == null || fragment.feedAdapter == null || fragment.isLoading) {
            return;
        }
        if (fragment.feedAdapter.getItemCount() == 0) {
            HomeFeedFragment.preload(fragment);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
