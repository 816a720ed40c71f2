/*
 * Keeps RoomTabsFragment in step with its ViewPager. When a page is selected, the matching tab
 * item's type becomes the fragment's defaultTab and applyTab is called with that item.
 * Scroll-state and scroll-offset callbacks do nothing.
 */
package app.live.ui3;

import androidx.viewpager.widget.ViewPager;

public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final RoomTabsFragment owner;

    public PageChangeListener(RoomTabsFragment roomTabsFragment) {
        this.owner = roomTabsFragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The page position indexes tabItems directly, so tabItems must list tabs in the same
        // order as the pager's pages.
        RoomTabsFragment.TabItem tabItem = this.owner.tabItems.get(position);
        RoomTabsFragment roomTabsFragment = this.owner;
        // defaultTab is updated before applyTab is called.
        roomTabsFragment.defaultTab = tabItem.type;
        roomTabsFragment.applyTab(tabItem);
    }
}
