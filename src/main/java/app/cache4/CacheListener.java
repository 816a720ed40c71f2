/*
 * Receives a cache entry from DataCache.updateEntry once its result arrives.
 */
package app.cache4;

public interface CacheListener {
   void onEntryEvicted(CacheEntry entry);
}
