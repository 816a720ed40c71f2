/*
 * Handles the banner request result by moving the work onto the fragment's UI handler. There it
 * clears bannerRequested, stores or clears the home page banner data and refreshes the adapter.
 */
package social.listeners;

import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.user.social.fragment.SubSocialFragment;
import com.valnelor.tasksystem.banner.TaskSystemBannerData;

import app.common.util.StringHelper;
import app.listener2.Callback;

public class SubSocialBannerCallback implements Callback {
    public final SubSocialFragment fragment;

    public SubSocialBannerCallback(SubSocialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(final int code, final Object result) {
        fragment.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Once the activity is gone, nothing else runs, so bannerRequested is left
                // unchanged.
                if (!fragment.isActivityAlive()) {
                    return;
                }

                fragment.bannerRequested = false;
                // Only code 1 with a TaskSystemBannerData result changes data: a non-empty list is
                // stored, and an empty or null list clears the stored banner. Any other code or
                // result only resets the request flag.
                if (code == 1 && result != null && result instanceof TaskSystemBannerData) {
                    TaskSystemBannerData dd = (TaskSystemBannerData) result;
                    if (dd.data != null && !dd.data.isEmpty()) {
                        String ut = StringHelper.convert("", "");
                        HomePageDataMgr.Holder.instance.setBannerData(ut,dd);
                    } else {
                        String ut = StringHelper.convert("", "");
                        HomePageDataMgr.Holder.instance.clearBannerData(ut);
                    }

                    fragment.adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
