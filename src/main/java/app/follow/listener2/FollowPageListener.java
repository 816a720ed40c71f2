/*
 * Implements ViewPager.OnPageChangeListener for a FollowFragment with all three callbacks empty,
 * so page changes cause no action.
 */
package app.follow.listener2;

import androidx.viewpager.widget.ViewPager;

import com.hl.follow.fragment.FollowFragment;

public class FollowPageListener implements ViewPager.OnPageChangeListener {
    /**
     * The fragment is neither stored nor used.
     */
    public FollowPageListener(FollowFragment fragment) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int pixels) {
    }
}
