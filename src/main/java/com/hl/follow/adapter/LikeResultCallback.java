/*
 * Callback run after a like request finishes. On result 1 it logs and reports the like and asks
 * the adapter to rebind only this item's position with a payload key. When the adapter has an
 * action callback, it also pushes the bean to the detail screen's LiveData through that callback's
 * host.
 */
package com.hl.follow.adapter;

import app.listener2.Callback;

import com.hl.follow.bean.DynamicBean;

import app.follow.dynamic.DynamicDetailActivity2;

import app.follow2.VideoPagerCallback;

import app.stats.FeedReporter;

import app.common.util.StringHelper;

import app.util2.Analytics;

public class LikeResultCallback implements Callback {

    public final VideoViewpager2Adapter adapter;
    public final DynamicBean bean;
    public final int position;

    public LikeResultCallback(VideoViewpager2Adapter adapter, DynamicBean bean, int outerPos) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = outerPos;
    }


    @Override
    public void onResult(int result, Object data) {
        // Any other result leaves the UI and the stats unchanged.
        if (result == 1) {
            // The event code is chosen from the bean's liked flag as it stands when this callback
            // runs.
            Analytics.logLikeEvent(bean.getFeed_id(), bean.getC(), bean.getD(), adapter.className, bean.getIs_liked() == 1 ? 16 : 27,false);
            FeedReporter.reportFeed(bean, 4, adapter.pageType, 1);
            // This takes the payload path: the payload-aware onBindViewHolder matches the key
            // against the KEY_ constants and updates only those views.
            adapter.notifyItemChanged(this.position, StringHelper.convert("", ""));
            if (adapter.actionCallback != null) {
                // actionCallback must be a VideoPagerCallback here, or the cast throws
                // ClassCastException.
                VideoPagerCallback callback = (VideoPagerCallback)adapter.actionCallback;
                DynamicDetailActivity2.updateLiveData(callback.host, bean);
            }
        }
    }


}
