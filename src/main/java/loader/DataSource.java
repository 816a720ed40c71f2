package loader;

import android.os.Handler;

import app.gift3.GiftListCache;

/**
 * Where a list page loads its items from: the items go to the listener on the handler's thread.
 */
public interface DataSource<T> {
    void load(boolean refresh, String param, Handler handler, GiftListCache.LoadListener<T> listener);
}
