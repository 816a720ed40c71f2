/*
 * Click handler for a hot-comment block. When the adapter holds a feed bean, it reports the click,
 * opens that feed's detail screen and logs an analytics event tagged with the adapter's class
 * name.
 */
package com.hl.follow.adapter;

import android.view.View;

import app.follow.dynamic.DynamicDetailActivity;

import app.stats.FeedReporter;

import app.util2.Analytics;

public class HotCommentClickListener implements View.OnClickListener {

    public final DynamicHotCommentAdapter adapter;

    public HotCommentClickListener(DynamicHotCommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // When no bean is set, the click does nothing.
        if (adapter.dynamicBean != null) {
            FeedReporter.reportFeed(adapter.dynamicBean, 2, 12, 0);

            DynamicDetailActivity.launchWithBean(adapter.context, adapter.dynamicBean, 12, false);
            Analytics.logFeedEvent(adapter.dynamicBean.getFeed_id(), adapter.dynamicBean.getUser_id(),adapter.dynamicBean.getC(), adapter.dynamicBean.getD(), adapter.className, 15,true,false);
        }
    }
}
