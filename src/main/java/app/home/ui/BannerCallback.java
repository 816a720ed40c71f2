/*
 * Takes the banner request result for HomeTabPagerFragment and builds an auto-playing BannerView
 * into the fragment's header container. dataRequested is cleared at once on the calling thread,
 * and all view work is posted to the fragment's uiHandler. The posted work is dropped if the
 * activity is gone by the time it runs. Each banner item shown afterwards is reported through
 * BannerView.reportBannerEvent with its id.
 */
package app.home.ui;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.banner.BannerView;
import app.home.HomeTabPagerFragment;
import app.listener2.Callback;

import com.valnelor.tasksystem.banner.TaskSystemBannerData;

public class BannerCallback implements Callback {
    public final HomeTabPagerFragment fragment;

    public BannerCallback(HomeTabPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(final int code, final Object data) {
        // Cleared before posting, so the flag is reset even when the result is a failure or the
        // activity has died.
        fragment.dataRequested = false;
        fragment.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!fragment.isActivityAlive()) {
                    return;
                }
                if (code == 1) {
                    if (data != null && data instanceof TaskSystemBannerData) {
                        final TaskSystemBannerData bannerData = (TaskSystemBannerData) data;
                        // A null or empty list leaves the current header untouched; a non-empty
                        // one replaces whatever the container held.
                        if (bannerData.data != null && !bannerData.data.isEmpty()) {
                            fragment.videoPlayer = new BannerView(fragment.hostActivity, null);
                            fragment.videoPlayer.setAutoPlaying(true);
                            fragment.videoPlayer.setBannerData(bannerData);
                            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            fragment.videoPlayer.setLayoutParams(flp);
                            // Clearing the container first keeps a single banner in the header
                            // when results arrive more than once.
                            fragment.headerContainer.removeAllViews();
                            fragment.headerContainer.addView(fragment.videoPlayer);
                            fragment.videoPlayer.setBannerItemShowListener(new banner.BannerCallback() {
                                @Override
                                public void onItemShow(int i, int realPosition) {
                                    // realPosition is checked against the list held in bannerData,
                                    // so index 5 in a 3-item list reports nothing instead of
                                    // throwing.
                                    if (bannerData.data != null && bannerData.data.size() > realPosition && bannerData.data.get(realPosition) != null) {
                                        BannerView.reportBannerEvent(3, 1, bannerData.data.get(realPosition).id);
                                    }
                                }
                            });
                        }
                    }
                }
            }
        });
    }
}
