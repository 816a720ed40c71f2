/*
 * Page-change listener for a ViewPager on the follow page whose three callbacks all have empty
 * bodies, so attaching it does not change how paging behaves.
 */
package app.follow.listener2;

import androidx.viewpager.widget.ViewPager;

import com.hl.follow.fragment.FollowFragmentNew;

public class FollowPageListener2 implements ViewPager.OnPageChangeListener {
    /**
     * The fragment argument is neither stored nor used, so the listener keeps no reference to it.
     */
    public FollowPageListener2(FollowFragmentNew ffn) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int state) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageSelected(int position) {
    }
}
