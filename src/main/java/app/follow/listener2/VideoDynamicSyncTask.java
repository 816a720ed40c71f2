/*
 * Reports which video feed entries are on screen in a VideoDynamicFragmentNew. It collects the
 * DynamicBean rows from the fragment's list and asks ExposureScrollListener which of them are
 * visible. It reports each visible one on its own, then reports the whole visible set together.
 */
package app.follow.listener2;

import com.hl.follow.bean.DynamicBean;
import com.hl.follow.fragment.VideoDynamicFragmentNew;

import java.util.ArrayList;
import java.util.List;

import app.lang.KeyCombiner;
import feed.ExposureScrollListener;
import app.stats.FeedReporter;

public class VideoDynamicSyncTask implements Runnable {
    public final VideoDynamicFragmentNew fragment;

    public VideoDynamicSyncTask(VideoDynamicFragmentNew vdfn) {
        this.fragment = vdfn;
    }

    @Override
    public void run() {
        // With no RecyclerView there is nothing to measure, so the task does nothing.
        if (this.fragment.recyclerView == null) {
            return;
        }

        ArrayList<DynamicBean> dynamics = new ArrayList<>();
        // Rows that are not DynamicBean, such as footer rows, are skipped, so the reporters only
        // see feed entries.
        for (int i = 0; i < this.fragment.dynamicList.size(); i++) {
            if (this.fragment.dynamicList.get(i) instanceof DynamicBean) {
                DynamicBean bean = (DynamicBean) this.fragment.dynamicList.get(i);
                dynamics.add(bean);
            }
        }

        List<DynamicBean> visibleItems = ExposureScrollListener.getVisibleItems(this.fragment.recyclerView, dynamics);
        for (DynamicBean bean : visibleItems) {
            // Each visible entry is reported with the fixed values 1, 2 and 0.
            FeedReporter.reportFeed(bean, 1, 2, 0);
        }
        // The full bean list and the RecyclerView are passed, so visibility is worked out again
        // inside reportVisibleFeeds.
        FeedReporter.reportVisibleFeeds(KeyCombiner.combine("", ""), 0, this.fragment.recyclerView, dynamics);

    }
}
