/*
 * Receives a banner load result. On success it passes the TaskSystemBannerData to the host's
 * banner view on the host's main handler, and attaches a show listener and a click listener that
 * both read that same data object.
 */
package app.follow.listener;

import com.valnelor.tasksystem.banner.TaskSystemBannerData;
import com.valnelor.tasksystem.banner.TaskSystemBannerItemData;

import app.cardfeed.BannerHeaderView;
import app.listener2.Callback;

import java.util.ArrayList;

public class BannerCallback implements Callback {

    /**
     * Banner宿主实例，用于访问其UI组件
     */
    public final BannerHeaderView fragment;

    /**
     * 构造函数，保存Banner宿主实例的引用
     *
     * @param fragment Banner宿主实例，用于访问其UI组件
     * */
    public BannerCallback(BannerHeaderView fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int status, Object result) {
        // Any status other than 1 is dropped before anything is posted, so a failed load leaves
        // the banner view unchanged.
        if (status != 1) return;

        fragment.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (result == null || !(result instanceof TaskSystemBannerData)) return;

                TaskSystemBannerData data = (TaskSystemBannerData) result;
                ArrayList<TaskSystemBannerItemData> items = data.data;
                // A null or empty item list also leaves the earlier banner data and listeners in
                // place.
                if (items != null && !items.isEmpty()) {
                    fragment.bannerView.setBannerData(data);
                    fragment.bannerView.setBannerItemShowListener(new BannerItemShowListener(fragment, data));
                    fragment.bannerView.setBannerClickListener(new BannerClickListener(fragment, data));
                }
            }
        });
    }
}
