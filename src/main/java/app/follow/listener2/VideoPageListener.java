/*
 * Schedules exposure reporting for a VideoDynamicFragmentNew feed as items come into view;
 * reaching the bottom of the list does nothing here.
 */
package app.follow.listener2;

import com.hl.follow.fragment.VideoDynamicFragmentNew;

import feed.LoadMoreScrollListener;

public class VideoPageListener extends LoadMoreScrollListener {
    public final VideoDynamicFragmentNew fragment;

    public VideoPageListener(VideoDynamicFragmentNew vdfn) {
        this.fragment = vdfn;
    }

    @Override
    public void onReachBottom() {
    }

    @Override
    public void onItemExposed(int index) {
        if (this.fragment.trackingActive) {
            // Each exposure posts a fresh VideoDynamicSyncTask to run 50 ms later on uiHandler,
            // only while trackingActive is set; several exposures close together each post their
            // own task.
            this.fragment.uiHandler.postDelayed(new VideoDynamicSyncTask(this.fragment), 50L);
        }
    }

}
