package concurrent;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * Cache
 */

public final class Cache extends MainCoroutineDispatcher {

    @Override
    public MainCoroutineDispatcher getImmediate() {
        return this;
    }

    /** There is no main dispatcher to hand the block to: fails as the loader does. */
    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        CacheDatabase.fail$default(null, null, 3);
    }
}
