/*
 * Takes the result of the banner request. The fragment's requesting flag is cleared on the calling
 * thread, then the list is changed on the fragment's handler.
 */
package com.hl.homepage.fragment;

import com.hl.homepage.presenter.HomePageDataMgr;
import com.valnelor.tasksystem.banner.TaskSystemBannerData;

import app.listener2.Callback;

/** 列表顶部 banner 的请求结果：有数据放进列表（key 为页面类型），没有就去掉，再刷新列表。 */
public class ResponseCallback implements Callback {
    public final VideoGirlFragment fragment;

    public ResponseCallback(VideoGirlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(final int code, final Object data) {
        // Cleared before posting, so a new request may start while this result still waits in the
        // queue.
        fragment.requesting = false;
        fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                // Checked inside the posted task because the activity or adapter can be gone by
                // the time it runs.
                if (!fragment.isActivityAlive() || fragment.adapter == null) {
                    return;
                }
                // Only code 1 with TaskSystemBannerData touches the list; any other result keeps
                // the old banner and skips the refresh.
                if (code == 1 && data instanceof TaskSystemBannerData) {
                    TaskSystemBannerData bannerData = (TaskSystemBannerData) data;
                    if (bannerData.data != null && !bannerData.data.isEmpty()) {
                        HomePageDataMgr.Companion.instance.putBanner(String.valueOf(fragment.type), bannerData);
                    } else {
                        // A null or empty banner list removes the banner card instead of showing
                        // an empty one.
                        HomePageDataMgr.Companion.instance.removeBanner(String.valueOf(fragment.type));
                    }
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
