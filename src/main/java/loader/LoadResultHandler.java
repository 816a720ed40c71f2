package loader;

import app.gift3.GiftListCache;

/**
 * A list page's load listener that takes the loaded items: whether it was a refresh, the items,
 * the kind of list (as the loader names it) and whether more are pending.
 */
public interface LoadResultHandler<T> extends GiftListCache.LoadListener<T> {
    void deliver(boolean refresh, Object result, int kind, boolean more);
}
