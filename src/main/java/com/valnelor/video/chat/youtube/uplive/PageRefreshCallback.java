/*
 * Records the page, the query active when a load began, whether the load was a refresh, and an
 * optional completion callback. Each network result is handed to a PageRefreshTask posted on the
 * main handler, which performs the page update.
 */
package com.valnelor.video.chat.youtube.uplive;

import android.webkit.ValueCallback;

import app.listener2.Callback;
import app.task5.MainHandler;

public class PageRefreshCallback implements Callback {
    public final ValueCallback callback;
    public final boolean refresh;
    public final String query;
    public final YouTubeVideoPageData owner;

    public PageRefreshCallback(YouTubeVideoPageData owner,
                               String refQuery,
                               boolean refresh,
                               ValueCallback callback) {
        this.owner = owner;
        // Kept so the task can drop results for a search whose keyword has changed since the
        // request.
        this.query = refQuery;
        this.refresh = refresh;
        this.callback = callback;
    }

    @Override
    public void onResult(int code, Object result) {
        MainHandler.post2(new PageRefreshTask(PageRefreshCallback.this, code, result));
    }
}
