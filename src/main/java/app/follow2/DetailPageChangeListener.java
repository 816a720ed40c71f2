package app.follow2;

import androidx.viewpager.widget.ViewPager;

import app.follow.dynamic.DynamicDetailActivity;

/**
 * The detail page's comments/likes pager listener. Like the follow pages' pager listeners (FollowPageListener,
 * FollowPageListener2) it has nothing to do on a page change: the tab strip follows the pager by itself
 * (DynamicBindCallback sets it with moreButton.setViewPager).
 */
public class DetailPageChangeListener implements ViewPager.OnPageChangeListener {
    public final DynamicDetailActivity activity;

    public DetailPageChangeListener(DynamicDetailActivity activity) {
        this.activity = activity;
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
