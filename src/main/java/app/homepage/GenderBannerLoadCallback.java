/*
 * Handles the result of a banner request for the gender video list. The activity's requesting flag
 * is cleared at once. Then, on the main thread and only while the activity is still alive, a
 * successful non-empty banner list is stored under the category id, or an empty one removes that
 * category's cached banner, and the adapter is redrawn.
 */
package app.homepage;

import app.videolist.GenderVideoListActivity;

import com.hl.homepage.presenter.HomePageDataMgr;
import com.valnelor.tasksystem.banner.TaskSystemBannerData;

import app.listener2.Callback;

public class GenderBannerLoadCallback implements Callback {

    public final GenderVideoListActivity activity;

    public GenderBannerLoadCallback(GenderVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final int code, final Object data) {
        // Cleared before posting, so it is reset even when the activity is finishing and the
        // posted work does nothing.
        activity.requesting = false;
        activity.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    // Any code other than 1, or a payload that is not a banner list, leaves both
                    // the cache and the list untouched.
                    if (code == 1 && data != null && data instanceof TaskSystemBannerData) {
                        TaskSystemBannerData taskSystemBannerData = (TaskSystemBannerData) data;
                        if (taskSystemBannerData != null && taskSystemBannerData.data != null
                                && !taskSystemBannerData.data.isEmpty()) {
                            int limit = HomePageDataMgr.limit;
                            HomePageDataMgr.Companion.instance.putBanner(String.valueOf(activity.categoryId), taskSystemBannerData);
                        } else {
                            int limit = HomePageDataMgr.limit;
                            HomePageDataMgr.Companion.instance.removeBanner(String.valueOf(activity.categoryId));
                        }
                        activity.adapter.notifyDataSetChanged();
                    }
                }

            }
        });
    }
}
