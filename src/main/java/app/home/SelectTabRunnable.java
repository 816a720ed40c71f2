/*
 * Switches the host pager to the first page whose created fragment is a HomeBannerFragment. It
 * reads the adapter's fragment map and treats keys 0 to size-1 as page positions. It does nothing
 * when the adapter or pager is missing or when no banner fragment is found.
 */
package app.home;

import android.util.SparseArray;

import com.hl.user.fra.HomeTabChildBaseFragment;

// 选中HomeBannerFragment所在的tab
public class SelectTabRunnable implements Runnable {
    public final HomeTabPagerFragment host;


    public SelectTabRunnable(HomeTabPagerFragment host) {
        super();

        this.host   = host;
    }

    @Override
    public void run() {
        if ((this.host.pagerAdapter == null) || (this.host.viewPager == null)) {
            return;
        }

        int indexOf = -1;

        SparseArray<HomeTabChildBaseFragment> fragments = this.host.pagerAdapter.fragments;
        if ((fragments != null) && (fragments.size() != 0)) {
            // SparseArray.get returns null for an absent key, and null fails the instanceof test,
            // so gaps in the map are skipped rather than matched.
            for (int i = 0; i < this.host.pagerAdapter.fragments.size(); ++i) {
                HomeTabChildBaseFragment item   = this.host.pagerAdapter.fragments.get(i);

                if (item instanceof HomeBannerFragment) {
                    indexOf = i;
                    break;
                }
            }
        }

        if (indexOf != -1) {
            this.host.viewPager.setCurrentItem(indexOf);
        }
    }
}
