/*
 * Holds keyed CacheEntry objects behind the DataCache monitor. Results arrive through the static
 * updateEntry, which the JSON callbacks call with a result code, a value and a key. updateEntry
 * writes the code and value onto the entry, moves it to waiting or stale state, and hands it to
 * the entry's listener and pending callback. A stale entry is handed out by the next lookup
 * exactly once and then removed. Every access to entries is synchronized on the cache instance.
 */
package app.cache4;

import util.strings.StringDecoder;
import app.logging.LogHolder;

import java.util.HashMap;
import java.util.Objects;

public class DataCache {
   public static final String LOG_TAG = StringDecoder.decode("", "");
   public static final String STATE_KEY = StringDecoder.decode("", "");
   public static final String VERSION_KEY;
   public static final String DATA_KEY;
   public static final String TIME_KEY;
   public static final String URL_KEY;
   public static final String TYPE_KEY;
   public static final String ETAG_KEY;
   public static final String DEFAULT_KEY;
   /**
    * Maps each key to its entry; it is only read or written while holding this cache's monitor.
    */
   public HashMap<String, CacheEntry> entries = new HashMap<>();
   /**
    * The construction time in milliseconds; isExpired measures from it, and nothing here resets
    * it.
    */
   public long createdAt = System.currentTimeMillis();

   static {
      StringDecoder.decode("", "");
      VERSION_KEY = StringDecoder.decode("", "");
      DATA_KEY = com.android.billingclient.api.c_2.m("", "", "", "", "", "");
      TIME_KEY = StringDecoder.decode("", "");
      URL_KEY = StringDecoder.decode("", "");
      TYPE_KEY = StringDecoder.decode("", "");
      ETAG_KEY = StringDecoder.decode("", "");
      DEFAULT_KEY = StringDecoder.decode("", "");
   }

   /**
    * Returns a ready entry (revision 1) in place, and a stale one (revision 2) after removing it
    * so it is served once. It returns null for a waiting entry (revision 0) or an absent key.
    */
   public CacheEntry getValidEntry(String key) {
      synchronized (this) {
         CacheEntry entry = this.entries.get(key);
         if (entry != null) {
            if (entry.isStale()) {
               return this.entries.remove(key);
            }
            if (entry.isReady()) {
               return entry;
            }
         }
         return null;
      }
   }

   /** The entry under key (ready, waiting or stale); a stale one is handed out once and removed. */
   public CacheEntry getEntry(String key) {
      synchronized (this) {
         CacheEntry entry = this.entries.get(key);
         if (entry != null && entry.isStale()) {
            return this.entries.remove(key);
         }
         return entry;
      }
   }

   /**
    * Rejects a null cache with NullPointerException before logging or locking. The code lands in
    * version, status and type, and the value in both value and data. Example: code 1 with no
    * callbacks leaves a stale entry that the next getEntry returns and removes. Code 5 leaves a
    * waiting entry that getValidEntry skips.
    */
   public static void updateEntry(DataCache cache, int code, Object value, String key) {
      Objects.requireNonNull(cache);
      LogHolder.e(LOG_TAG, StringDecoder.decode("", "") + code + StringDecoder.decode("", "") + key);
      synchronized (cache) {
         CacheEntry entry = cache.entries.get(key);
         // A key with no entry gets a fresh one, so a result can arrive before any lookup created
         // the entry.
         if (entry == null) {
            entry = new CacheEntry();
         }
         entry.version = code;
         entry.value = value;
         entry.status = entry.type = code;
         entry.data = value;
         // a result code of 1 puts the entry in state 2, which the next lookup hands out once and removes
         entry.revision = code == 1 ? 2 : 0;
         // The entry is put in the map before any callback runs, so the removals below find it
         // there.
         cache.entries.put(key, entry);
         CacheListener listener = entry.listener;
         if (listener != null) {
            // With a listener, the entry is removed and passed on; entry.listener is not cleared,
            // so it fires again on the next update.
            listener.onEntryEvicted(cache.entries.remove(key));
         }
         CacheListener pending = entry.pendingCallback;
         if (pending != null) {
            // Cleared before the call so a pending callback fires once, even if it triggers
            // another update.
            entry.pendingCallback = null;
            // If the listener already removed the entry, the same object is passed; otherwise it
            // is removed now. Either way, an entry with any callback leaves the map.
            pending.onEntryEvicted(listener != null ? entry : cache.entries.remove(key));
         }
      }
   }

   /**
    * True once more than 60000 ms have passed since construction. Created at t, the cache is not
    * expired at t+60000 and is expired at t+60001.
    */
   public boolean isExpired() {
      return System.currentTimeMillis() - this.createdAt > 60000L;
   }

   /**
    * Carries the country code that CountryCallback posts on the EventBus after saving it.
    */
   public static class CountryEvent {
      public String countryCode;

      public CountryEvent(String countryCode) {
         this.countryCode = countryCode;
      }
   }
}
