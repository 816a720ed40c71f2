/*
 * Keeps the tabs fragment's selected tab in step with the pager and reports which page was chosen.
 */
package app.ui4;

import androidx.viewpager.widget.ViewPager;

import app.chat.input.WhisperTabsFragment;
import app.util2.Analytics;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    public final WhisperTabsFragment fragment;

    public TabPageChangeListener(WhisperTabsFragment fragment2) {
        fragment = fragment2;
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {}

    @Override
    public void onPageSelected(int i) {
        WhisperTabsFragment whisperTabsFragment = fragment;
        String tag = WhisperTabsFragment.TAG;
        whisperTabsFragment.selectTab(i);
        // Page 0 reports one analytics id and every other page reports the second id, so any page
        // past the first counts the same.
        if (i == 0) {
            Analytics.report(171301);
        } else {
            Analytics.report(171302);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {}
}
