/*
 * Keeps a banner's dot indicator and auto-scroll timing in step with page changes and drag
 * gestures.
 */
package pager;

import androidx.viewpager.widget.ViewPager;

import banner.BannerView;

public class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final BannerView host;

    public PageChangeListener(BannerView host) {
        this.host = host;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int position) {
        if (host.items.size() > 0) {
            host.currentIndex = position;
            // Queued message 1 is removed before scheduleNext runs, so an earlier scheduled one
            // cannot fire after this selection.
            host.autoScrollHandler.removeMessages(1);
            BannerView.selectDot(host, position);
            host.scheduleNext();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 1 is ViewPager's dragging state and 0 its idle state. The settling state, 2,
        // changes nothing.
        if (state == 1) {
            host.pauseAutoPlay();
        } else if (state == 0) {
            host.resumeAutoPlay();
        }
    }
}
