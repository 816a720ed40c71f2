/*
 * Tracks analytics event 5023 whenever the audience pager selects a page whose fragment is a
 * VipAudienceFragment; scroll events are ignored.
 */
package live.audience;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.util2.Analytics;

import com.hl.live.activity.audience.view.LiveAudienceDialog;
import com.hl.live.activity.audience.view.fragment.VipAudienceFragment;

import java.util.ArrayList;

public class PagerChangeListener implements ViewPager.OnPageChangeListener {

    public final ArrayList fragments;


    public PagerChangeListener(LiveAudienceDialog dialog, ArrayList fragments) {
        this.fragments = fragments;

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The fragments list must follow the pager's page order, since the selected position
        // indexes it directly; a position past its end throws.
        Fragment fragment = (Fragment) this.fragments.get(position);
        if (fragment instanceof VipAudienceFragment) {
            Analytics.track(5023);
        }
    }
}
