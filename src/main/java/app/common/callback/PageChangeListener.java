/*
 * Keeps TabsActivity's header in step with the ViewPager: page 0 restores the stored background
 * alpha, every other page applies alpha 0, and the tab styling follows the selected position.
 * Scroll callbacks are ignored.
 */
package app.common.callback;

import androidx.viewpager.widget.ViewPager;

import app.follow.TabsActivity;

public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final TabsActivity fragment;

    public PageChangeListener(TabsActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            fragment.applyBackgroundAlpha(fragment.backgroundAlpha);
        } else {
            fragment.applyBackgroundAlpha(0);
        }
        fragment.updateTabStyle(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
