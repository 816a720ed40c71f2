/*
 * Keeps the sheet's tab radio buttons in step with its ViewPager2 by checking the button at the
 * selected page index.
 */
package renvatia;

import androidx.viewpager2.widget.ViewPager2;

import gift.panel.GiftSheetFragment;

public class PageSelectedCallback extends ViewPager2.OnPageChangeCallback {
    public final GiftSheetFragment host;

    public PageSelectedCallback(GiftSheetFragment fra) {
        host = fra;
    }

    /**
     * The two scroll overrides only call super and add no behaviour.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Needs tabButtons to hold a button for every page index; a position past its end throws
        // ArrayIndexOutOfBoundsException.
        host.tabButtons[position].setChecked(true);
    }
}
