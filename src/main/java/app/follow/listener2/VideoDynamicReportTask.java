/*
 * Reports feed exposure for VideoDynamicFragment when run. It collects the DynamicBean entries
 * from dynamicList and reports each one that ExposureScrollListener finds visible in the recycler
 * view. It then passes the whole list and the view to FeedReporter.reportVisibleFeeds.
 */
package app.follow.listener2;

import com.hl.follow.bean.DynamicBean;
import com.hl.follow.fragment.VideoDynamicFragment;

import feed.ExposureScrollListener;

import app.common.util.StringHelper;
import app.stats.FeedReporter;

import java.util.ArrayList;

/**
 * Task for VideoDynamicFragment that reports the visible items.
 */
public class VideoDynamicReportTask implements Runnable {

    public final VideoDynamicFragment fragment;

    public VideoDynamicReportTask(VideoDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // With no recycler view there is nothing to measure, so the task does nothing.
        if (fragment.recyclerView == null) {
            return;
        }
        // Only DynamicBean rows are copied, so both reporting calls receive a list of beans.
        ArrayList<DynamicBean> dynamicList = new ArrayList<>();
        for (int i = 0; i < fragment.dynamicList.size(); i++) {
            if (fragment.dynamicList.get(i) instanceof DynamicBean) {
                dynamicList.add((DynamicBean) fragment.dynamicList.get(i));
            }
        }
        for (DynamicBean bean : ExposureScrollListener.getVisibleItems(fragment.recyclerView, dynamicList)) {
            FeedReporter.reportFeed(bean, 1, 2, 0);
        }
        FeedReporter.reportVisibleFeeds(StringHelper.convert("", ""), 0, fragment.recyclerView, dynamicList);
    }
}
