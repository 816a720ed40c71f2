/*
 * Each selected page highlights its indicator and restarts the auto-scroll timer: pending message
 * 1 is removed and sent again 2000 ms later, so a manual swipe postpones the next automatic move
 * by a full two seconds. The scroll callbacks do nothing.
 */
package app.live.ui5;

import androidx.viewpager.widget.ViewPager;

import app.form.AnchorPrivDialog;

public class PagerChangeListener implements ViewPager.OnPageChangeListener {
    public final AnchorPrivDialog host;

    public PagerChangeListener(AnchorPrivDialog host) {
        this.host = host;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(final int position) {
        host.highlightIndicator(position);

        // Removing first keeps at most one auto-scroll message queued.
        host.autoScrollHandler.removeMessages(1);
        host.autoScrollHandler.sendEmptyMessageDelayed(1, 2000L);
    }
}
