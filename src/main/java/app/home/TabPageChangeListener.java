/*
 * Reacts to page changes in the pager of HomeTabPagerFragment by checking the fragment now shown.
 * A LiveFeedFragment hides the host's countdown container, and a HomeBannerFragment makes the host
 * refresh its tab state. The scroll and scroll-state callbacks do nothing.
 */
package app.home;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.hl.user.fra.HomeTabChildBaseFragment;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    public final HomeTabPagerFragment              host;


    public TabPageChangeListener(HomeTabPagerFragment host) {
        super();

        this.host               = host;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if ((this.host.pagerAdapter != null) && (this.host.countdownContainer != null)) {
            // The current item is read from the pager, not from the position argument. Nothing
            // happens unless both the adapter and the countdown container exist, and any other
            // fragment type leaves the views unchanged.
            int currPosition    = this.host.viewPager.getCurrentItem();

            HomeTabChildBaseFragment currFrag   = this.host.pagerAdapter.getFragmentAt(currPosition);

            if(currFrag instanceof LiveFeedFragment){
                this.host.countdownContainer.setVisibility(View.GONE);
            }else if(currFrag instanceof HomeBannerFragment){
                this.host.refreshTabState();
            }
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
