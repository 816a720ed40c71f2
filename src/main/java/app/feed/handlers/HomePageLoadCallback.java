/*
 * Turns a cache listener event into a HomePageApi result. When onEntryEvicted receives a non-null
 * CacheEntry, the entry's status and data go to loader.postResult with the stored handler, key,
 * refresh flag, page and DataListener, plus the fixed values 1 and true.
 */
package app.feed.handlers;

import android.os.Handler;

import app.cache4.CacheEntry;

import app.cache4.CacheListener;

import app.home.cache.DataListener;

import app.ui7.HomePageApi;

/**
 * 首页数据加载回调
 */
public final class HomePageLoadCallback implements CacheListener {
   public final HomePageApi loader;
   public final Handler handler;
   public final String key;
   public final boolean refresh;
   public final int page;
   public final DataListener callback;

   @Override
   public final void onEntryEvicted(CacheEntry entry) {
      // A null entry leads to no postResult call, so the DataListener hears nothing from this
      // path.
      if (entry != null) {
         this.loader.postResult(
            this.handler, this.key, this.refresh, entry.status, entry.data, 1, true, this.page, this.callback
         );
      }
   }

   public HomePageLoadCallback(HomePageApi loader, Handler handler, String key, boolean refresh, int page, DataListener callback) {
      this.loader = loader;
      this.handler = handler;
      this.key = key;
      this.refresh = refresh;
      this.page = page;
      this.callback = callback;
   }
}
