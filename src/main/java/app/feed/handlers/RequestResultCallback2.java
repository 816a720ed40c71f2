/*
 * Cache listener that acts when an entry is evicted. It forwards the entry's type and data to
 * HomePageApi.postResult, together with the handler, cache flag, paging values and data listener
 * captured at construction. Unlike DataLoadTask2, which parses a fresh response, this path posts
 * data taken straight from the cache entry.
 */
package app.feed.handlers;

import android.os.Handler;

import app.cache4.CacheEntry;
import app.cache4.CacheListener;
import app.home.cache.DataListener;
import util.strings.StringDecoder;
import app.ui7.HomePageApi;

public final class RequestResultCallback2 implements CacheListener {
    public final DataListener callback;
    public final boolean cacheEnabled;
    public final Handler handler;
    public final HomePageApi loader;
    public final int pageIndex;
    public final int pageSize;

    @Override // app.cache4.CacheListener
    public final void onEntryEvicted(CacheEntry cacheEntry) {
        HomePageApi homePageApi = this.loader;
        Handler handler = this.handler;
        boolean cacheEnabled = this.cacheEnabled;
        int pageIndex = this.pageIndex;
        int pageSize = this.pageSize;
        DataListener dataListener = this.callback;
        homePageApi.getClass();
        // A null entry is ignored, so nothing is posted and the listener is never called.
        if (cacheEntry != null) {
            homePageApi.postResult(handler, StringDecoder.a("", ""), cacheEnabled, cacheEntry.type, cacheEntry.data, pageIndex, true, pageSize, dataListener);
        }
    }

    public RequestResultCallback2(HomePageApi homePageApi, Handler handler, boolean cacheEnabled, int pageIndex, int pageSize, DataListener dataListener) {
        this.loader = homePageApi;
        this.handler = handler;
        this.cacheEnabled = cacheEnabled;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.callback = dataListener;
    }
}
