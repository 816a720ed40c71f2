package app.scan;

import androidx.viewpager.widget.ViewPager;

/**
 * The scan pager's page listener: when the camera page comes back into view, the scan screen takes a scan result
 * again.
 */
public class ChargeLauncherListener implements ViewPager.OnPageChangeListener {

    public final ScanPagerActivity activity;

    public ChargeLauncherListener(ScanPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (activity.fragments != null && position < activity.fragments.size()
                && activity.fragments.get(position) == activity.captureFragment) {
            activity.scanPending = true;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
