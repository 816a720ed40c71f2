/*
 * Reacts to each page selection in the share pager. It refreshes the fragment's tabs first, then
 * sets secondPageSelected true only for index 1, which is the second page, and false for every
 * other page.
 */
package app.legion.ui2;

import androidx.viewpager.widget.ViewPager;

import com.hl.legion.fragment.LegionShareFragment;

public class LegionSharePageListener extends ViewPager.SimpleOnPageChangeListener {
    public final LegionShareFragment fragment;

    public LegionSharePageListener(LegionShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int i) {
        super.onPageSelected(i);
        LegionShareFragment shareFragment = this.fragment;
        String tag = LegionShareFragment.TAG;
        shareFragment.refreshTabs();
        // Runs after refreshTabs, so the flag reflects the page just selected, for example true
        // for index 1 and false for index 0.
        this.fragment.viewModel.secondPageSelected.set(i == 1);
    }
}
