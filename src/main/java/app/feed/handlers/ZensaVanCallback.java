/*
 * Receives a banner result for the home video fragment and applies it on the UI handler. For type
 * 1 with a TaskSystemBannerData, a non-empty banner is stored in HomePageDataMgr and an empty one
 * is removed, then the adapter is refreshed.
 */
package app.feed.handlers;

import com.hl.homepage.presenter.HomePageDataMgr;
import com.valnelor.tasksystem.banner.TaskSystemBannerData;

import app.common.util.StringHelper;
import app.listener2.Callback;
import app.ui7.HomeVideoFragment;

public class ZensaVanCallback implements Callback {
    public final HomeVideoFragment page;

    public ZensaVanCallback(HomeVideoFragment page) {
        this.page = page;
    }

    @Override
    public void onResult(final int type, final Object data1) {
        // requesting is cleared on the calling thread, before the posted UI work runs.
        page.requesting = false;
        page.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!page.isActivityAlive()) {
                    return;
                }
                if (type == 1) {
                    if (data1 != null && data1 instanceof TaskSystemBannerData) {
                        TaskSystemBannerData data = (TaskSystemBannerData) data1;
                        // A null entry list counts as empty, so it also removes the banner.
                        if (data.data != null && !data.data.isEmpty()) {// 有数据才插入
                            int pageSize = HomePageDataMgr.pageSize;
                            HomePageDataMgr.Companion.instance.put(StringHelper.convert("", ""), data);
                        } else {    // 删除
                            int pageSize = HomePageDataMgr.pageSize;
                            HomePageDataMgr.Companion.instance.removeBanner(StringHelper.convert("", ""));
                        }
                        page.videoAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }
}
