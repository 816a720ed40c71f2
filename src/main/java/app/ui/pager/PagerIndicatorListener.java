/*
 * On each page change it disables the indicator child at the dialog's stored currentPage, enables
 * the child at the new position, and stores that position.
 */
package app.ui.pager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.bulletin2.BulletinPagerDialog;

/** Moves the bulletin pager's page indicator to the page shown. */
public class PagerIndicatorListener extends ViewPager.SimpleOnPageChangeListener {
    public final BulletinPagerDialog dialog;

    public PagerIndicatorListener(BulletinPagerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageSelected(int position) {
        // Without an indicator, currentPage is not updated either.
        if (dialog.indicatorLayout == null) {
            return;
        }
        View old = dialog.indicatorLayout.getChildAt(dialog.currentPage);
        // getChildAt returns null for an index out of range, so pages without an indicator child
        // are skipped.
        if (old != null) {
            old.setEnabled(false);
        }
        dialog.currentPage = position;
        View current = dialog.indicatorLayout.getChildAt(position);
        if (current != null) {
            current.setEnabled(true);
        }
    }
}
