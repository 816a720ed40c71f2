/*
 * Cache listener that, when an entry is evicted, sends the entry's status and data to
 * HomePageApi.postEvent together with the handler, flag, count, index and listener captured at
 * construction.
 */
package app.feed.handlers;

import android.os.Handler;

import app.cache4.CacheEntry;
import app.cache4.CacheListener;
import app.home.cache.DataListener;
import app.ui7.HomePageApi;

public final class ResultCallback2 implements CacheListener {

    public final HomePageApi owner;
    public final Handler handler;
    public final boolean flag;
    public final int count;
    public final int index;
    public final DataListener listener;

    public ResultCallback2(HomePageApi owner, Handler handler, boolean flag, int count, int index, DataListener listener) {
        this.owner = owner;
        this.handler = handler;
        this.flag = flag;
        this.count = count;
        this.index = index;
        this.listener = listener;
    }

    @Override
    public final void onEntryEvicted(CacheEntry entry) {
        if (entry != null) {
            // Null entries are skipped, so postEvent never sees them.
            owner.postEvent(handler, flag, entry.status, entry.data, count, true, index, listener);
        }
    }
}
