/*
 * Handles the result of a task-system banner request for a RechargePage. It clears the page's
 * request flag at once. Then, on the main thread, it builds a banner view and inserts it at the
 * top of the page fragment's banner layout when the data is usable and the page may show a banner.
 */
package app.live.room2;

import android.view.View;
import android.widget.LinearLayout;

import com.highlive.live.R;
import com.valnelor.tasksystem.banner.TaskSystemBannerData;
import com.valnelor.tasksystem.banner.TaskSystemBannerItemData;

import app.banner.BannerView;
import app.dialog13.LiveRoomRankFragment;
import app.listener2.Callback;
import app.task5.MainHandler;
import app.util2.ChatUtils;
import pageview.RechargePageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BannerDataCallback implements Callback {

    public final RechargePage room;

    /**
     * @param a 构造参数
     */
    public BannerDataCallback(RechargePage a) {
        this.room = a;
    }

    /**
     * @see Callback#onResult(int, java.lang.Object)
     */
    @Override
    public void onResult(final int data2, final Object data) {
        // Reset on the calling thread before posting, so a new request can start even if the page
        // is gone and the posted work returns early.
        this.room.isRequesting = false;
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                if (!BannerDataCallback.this.room.isActivityAlive()) {
                    return;
                }

                // Only result code 1 with TaskSystemBannerData holding a non-empty item list
                // produces a banner; any other result is dropped silently.
                if (data2 == 1 && data != null && data instanceof TaskSystemBannerData) {
                    TaskSystemBannerData bannerData = (TaskSystemBannerData) data;
                    ArrayList<TaskSystemBannerItemData> items = bannerData.data;
                    if (items != null && !items.isEmpty()) {
                        RechargePageView view = BannerDataCallback.this.room.view;
                        if (view != null) {
                            // The page's view is assumed to be a LiveRoomRankFragment; another
                            // RechargePageView type would throw ClassCastException here.
                            LiveRoomRankFragment fragment = (LiveRoomRankFragment) view;
                            if (!ChatUtils.liteMode && fragment.canShowBanner()) {
                                View bannerRoot = View.inflate(fragment.getActivity(), R.layout.aaaaii, null);
                                fragment.bannerView = (BannerView) bannerRoot.findViewById(R.id.ggqqee);
                                List list = bannerData.data;
                                if (list != null && !list.isEmpty()) {
                                    Iterator iterator = list.iterator();
                                    // Every item is tagged with banner type 11 before the data
                                    // reaches the BannerView, and setVisibility(0) is
                                    // View.VISIBLE.
                                    while (iterator.hasNext()) {
                                        ((TaskSystemBannerItemData) iterator.next()).bannertype = 11;
                                    }
                                    fragment.bannerView.setVisibility(0);
                                }
                                fragment.bannerView.setAutoPlaying(true);
                                fragment.bannerView.setBannerData(bannerData);
                                LinearLayout layout = fragment.bannerLayout;
                                // Without a banner layout the inflated view is never attached,
                                // though fragment.bannerView already points at it.
                                if (layout != null) {
                                    layout.addView(bannerRoot, 0);
                                    fragment.updateEmptyState();
                                }
                            }
                        }
                    }
                }
            }
        });
    }

}
