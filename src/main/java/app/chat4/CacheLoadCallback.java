/*
 * Stores the result of a list load in the session cache under its key and hands the cache's
 * contents to the waiting user list. onResult moves its work onto the cache's handler, so the
 * cache fields and the UI call are updated on that handler's thread and not on the thread that
 * delivered the result.
 */
package app.chat4;

import app.chat.model.Product;
import app.gift3.ListRequest2;
import app.listener2.Callback;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 *加载结果回调，按key缓存列表并通知监听
 */
public class CacheLoadCallback implements Callback {

    public final SessionCache cache;
    public final String source;
    public final String key;
    public final SessionCache.Callback callback;

    public CacheLoadCallback(SessionCache cache, String source, String key, SessionCache.Callback callback) {
        this.cache = cache;
        this.source = source;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void onResult(int code, final Object result) {
        // The callback may arrive on any thread, so code and result are captured in the Runnable
        // and used later on the handler's thread.
        cache.handler.post(new Runnable() {
            @Override
            public void run() {
                // Code 1 means success, and the result must then be a ListResult; any other code
                // counts as a failure and drops the entry for this key.
                if (code == 1) {
                    ListRequest2.ListResult results = (ListRequest2.ListResult) result;
                    cache.sessions = results.users;
                    if (cache.sessionsByKey == null) {
                        // The map is created on first success, and a LinkedHashMap keeps the keys
                        // in the order they were first loaded.
                        cache.sessionsByKey = new LinkedHashMap<String, List<Product>>();
                    }
                    cache.sessionsByKey.put(key, cache.sessions);
                    if (callback != null) {
                        Map<String, List<Product>> value = cache.sessionsByKey;
                        // The callback must be a UserListFragment, or the cast throws; it is given
                        // the whole map, not only this key's list.
                        final UserListFragment host = (UserListFragment) callback;
                        host.showUsers(value);
                    }
                } else {
                    cache.sessionsByKey.remove(key);
                    if (callback != null) {
                        final UserListFragment host = (UserListFragment) callback;
                        // Null tells the list that there is nothing to show after a failed load.
                        host.showUsers(null);
                    }
                }
            }
        });
    }
}
