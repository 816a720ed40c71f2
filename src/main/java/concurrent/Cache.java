package concurrent;

import dispatch.MainDispatcher;

/**
 * Cache
 */

public final class Cache extends MainDispatcher {

}
