/*
 * Keeps the host's tab group in step with its ViewPager2: during a scroll it hands the tab group
 * the page and fraction and redraws it, and when a page settles it checks the matching tab.
 */
package ui.badge;

import androidx.viewpager2.widget.ViewPager2;

import app.melriro.MelriRoActivity;

import com.highlive.live.R;

/** 页面切换监听器 */
public class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final MelriRoActivity host;
    public PageChangeListener(MelriRoActivity host) { this.host = host; }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // position is the page on the left and positionOffset the 0–1 fraction toward the next
        // one; e.g. 0 and 0.5 mean halfway between the first two pages.
        host.tabGroup.selectedIndex = position;
        host.tabGroup.selectedOffset = positionOffset;
        host.tabGroup.invalidate();
    }
    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Page 0 maps to the first tab and every other page to the second.
        if (position == 0) {
            host.tabGroup.check(R.id.llyy);
        } else {
            host.tabGroup.check(R.id.llqq);
        }
    }
}
