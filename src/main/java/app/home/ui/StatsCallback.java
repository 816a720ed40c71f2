/*
 * Writes a result string into the shared home page data under one of two fixed category keys,
 * chosen by the instance's index. It then notifies listeners for that key.
 */
package app.home.ui;

import app.lifecycle2.ResultCallback;
import app.home.HomeBannerFragment;
import app.ui7.HomePageApi;
import app.ui7.MainVideoFragment;

import com.hl.homepage.presenter.HomePageDataMgr;

public final class StatsCallback implements ResultCallback {

    public final int index; // 0, 1

    public StatsCallback(int code) {
        this.index = code;
    }

    /**
     * PRIMARY writes to category "85" and SECONDARY to "1"; any index other than 0 takes the
     * second branch.
     */
    public static final StatsCallback PRIMARY = new StatsCallback(0);
    public static final StatsCallback SECONDARY = new StatsCallback(1);

    @Override
    public final void onResult(String data, String unexportedName) {
        switch (index) {
            case 0:
                String placeholder1 = HomeBannerFragment.PAGE_KEY;
                String category1 = String.valueOf(85);
                HomePageDataMgr mgr1 = HomePageDataMgr.Companion.instance;
                // The list is updated before the cache, and listeners are notified last, after
                // both writes.
                mgr1.updateList(category1, data);
                mgr1.updateCache(category1, data);
                HomePageApi.notifyListeners(category1);
                break;
            default:
                String tag = MainVideoFragment.TAG6;
                String category2 = String.valueOf(1);
                HomePageDataMgr mgr2 = HomePageDataMgr.Companion.instance;
                mgr2.updateList(category2, data);
                mgr2.updateCache(category2, data);
                HomePageApi.notifyListeners(category2);
                break;
        }
    }
}
