/*
 * Loads content pages of 20 for its host dialog, one request at a time. The loading flag is set
 * before each request and blocks any overlapping call, and nothing in this class clears it. The
 * reply goes to a MessagePoster that gets the pager, the page number and the two flags.
 */
package com.hl.live.boost.uplive;

import android.os.Handler;
import android.os.Looper;

import api.request.PagedRequest;

import app.selvitec.callbacks.MessagePoster;

import app.model16.ContentItem;

import com.hl.common.http.HttpManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 内容分页器
 */
public class BoostPager {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final BoostHost host;

    /**
     * Starts at 1; BoostScrollListener asks for page + 1 for the next page.
     */
    public int page = 1;
    public final List<ContentItem> items = new ArrayList<>();
    public ContentItem pending = null;
    public AtomicBoolean loading = new AtomicBoolean(false);

    public BoostPager(BoostHost host, String tag) {
        this.host = host;
    }

    public final void loadPage(int page, boolean self, boolean isRefresh) {
        // A refresh refused because a load is running still stops the refresh spinner, so it
        // doesn't keep spinning.
        if (loading.get()) {
            if (isRefresh) {
                if (((UpLiveSelviTecDialog) host).refreshLayout != null) {
                    ((UpLiveSelviTecDialog) host).refreshLayout.setRefreshing(false);
                }
            }

            return;
        }

        loading.set(true);

        PagedRequest req =
                new PagedRequest(
                        page, 20,
                        new MessagePoster(this, self, isRefresh, page));
        HttpManager.getInstance().send(req);
    }

}
