/*
 * Receives banner data for the home feed and saves or clears it in the shared data manager.
 * onResult clears the fragment's reachedEnd flag on the calling thread, then posts the rest of the
 * work to the UI handler. There a dead fragment stops the work. A success code with task-system
 * banner data saves a non-empty list or clears an empty one, then refreshes the adapter.
 */
package app.user.ui;

import app.feed2.HomeFeedFragment;

import app.listener2.Callback;

import app.text.TextDecoder;

import com.hl.homepage.presenter.HomePageDataMgr;
import com.valnelor.tasksystem.banner.TaskSystemBannerData;

public class BannerDataCallback implements Callback {
    public final HomeFeedFragment activity;

    public BannerDataCallback(HomeFeedFragment fragment) {
        this.activity = fragment;
    }

    @Override
    public void onResult(final int code, final Object data) {
        // This runs before the post, so the flag is reset even if the fragment is gone by the time
        // the runnable executes.
        this.activity.reachedEnd = false;
        this.activity.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!BannerDataCallback.this.activity.isActivityAlive()) {
                    return;
                }
                // A failed code or a payload of another type changes nothing and skips the adapter
                // refresh.
                if (code == 1
                        && data != null
                        && (data instanceof TaskSystemBannerData)) {
                    TaskSystemBannerData data2 = (TaskSystemBannerData) data;
                    if (data2.data != null
                            && !data2.data.isEmpty()) {
                        int moduleId = HomePageDataMgr.moduleId;
                        HomePageDataMgr.Holder.instance.saveBanner(TextDecoder.decode("", ""), data2);
                    } else {
                        int moduleId = HomePageDataMgr.moduleId;
                        HomePageDataMgr.Holder.instance.clearBanner(TextDecoder.decode("", ""));
                    }
                    BannerDataCallback.this.activity.adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
