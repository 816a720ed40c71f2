/*
 * Applies one load result to its page on the main handler. A stale search result is dropped first.
 * Otherwise the page returns to NORMAL status, and on success the items either replace the entries
 * (refresh) or extend them (load more), with the new cursor stored. The optional callback receives
 * true or false. The task then sends an end-of-refresh or end-of-load UI event whether the load
 * succeeded or failed.
 */
package com.valnelor.video.chat.youtube.uplive;

import android.text.TextUtils;

import app.config2.ConfigEntry;
import app.rank.request.RankListRequest;

import java.util.List;

public class PageRefreshTask implements Runnable {
    public final PageRefreshCallback outer;
    public final int code;
    public final Object result;

    public PageRefreshTask(PageRefreshCallback callback, int code, Object result) {
        this.outer = callback;
        this.code = code;
        this.result = result;
    }

    @Override
    public void run() {
        // This early return comes before the status reset and before any end event, so the page
        // keeps its current status and this result sends no end event.
        if (outer.owner.pageType == YouTubeVideoPageData.PageType.SEARCH
                && !TextUtils.equals(outer.query, outer.owner.keyword)) {
            // search key changed, maybe the request is the old one
            return;
        }

        outer.owner.status = YouTubeVideoPageData.PageStatus.NORMAL;

        // Only code 1 with a RankListResult counts as success. Any other code, or a null or
        // different result, leaves the entries and pageToken as they were.
        if (code == 1 && result instanceof RankListRequest.RankListResult) {
            List<ConfigEntry> items = ((RankListRequest.RankListResult) result).items;
            String cursor = ((RankListRequest.RankListResult) result).cursor;

            if (outer.refresh) {
                outer.owner.entries.clear();
                outer.owner.entries.addAll(items);
                outer.owner.pageToken = cursor;
            } else {
                outer.owner.entries.addAll(items);
                outer.owner.pageToken = cursor;
            }

            // ON_NOTIFY is sent only on success. The end event below is sent on failure too.
            outer.owner.dispatchUiEvent(YouTubeVideoPageData.UICallback.Event.ON_NOTIFY);

            if (outer.callback != null) {
                outer.callback.onReceiveValue(true);
            }
        } else {
            if (outer.callback != null) {
                outer.callback.onReceiveValue(false);
            }
        }

        if (outer.refresh) {
            outer.owner.dispatchUiEvent(YouTubeVideoPageData.UICallback.Event.ON_END_REFRESH);
        } else {
            outer.owner.dispatchUiEvent(YouTubeVideoPageData.UICallback.Event.ON_END_LOAD);
        }
    }
}
