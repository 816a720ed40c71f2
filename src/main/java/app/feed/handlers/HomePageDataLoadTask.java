/*
 * Processes one home-page list response for a page key and reports it to a DataListener. run()
 * fills a HomePageApi.Result2. When status is 1, it parses the response's item array into
 * GameItems, stores them in the HomePageDataMgr singleton, advances the stored page when items
 * arrived, and notifies page listeners. On every path the result is wrapped in a Message with what
 * 101 and passed synchronously to onDataLoaded.
 */
package app.feed.handlers;

import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;

import app.home.cache.DataListener;

import live.room.GameItem;

import app.dns.DnsPrefetcher;

import app.ui7.HomePageApi;

import com.hl.homepage.presenter.HomePageDataMgr;

import org.json.JSONArray;
import org.json.JSONObject;

import util.strings.StringDecoder;

public final class HomePageDataLoadTask implements Runnable {
   public final HomePageApi source;
   public final boolean refresh;
   public final DataListener callback;
   public final String pageKey;
   public final Object response;
   public final int status;


   @Override
   public final void run() {
      if (this.refresh && this.callback != null) {
         this.callback.onRefreshStart();
      }
      HomePageApi.Result2 result;
      // Any status other than 1 counts as a failed load: the result gets only the refresh flag and
      // null data, and no stored page state is touched.
      if (this.status != 1) {
         result = new HomePageApi.Result2();
         result.refresh = this.refresh;
         result.data = null;
      } else {
         result = new HomePageApi.Result2();
         result.data = this.response;
         result.status = this.status;
         result.refresh = this.refresh;
         HomePageDataMgr mgr = HomePageDataMgr.Holder.INSTANCE;
         mgr.getPage(this.pageKey);
         if (this.response != null) {
            try {
               // The array sits two levels deep under decoded keys. A missing outer key or a value
               // of the wrong type throws, which the catch below turns into status 2. A missing
               // inner key just gives a null array.
               JSONArray array = (JSONArray) ((JSONObject) ((JSONObject) this.response)
                     .get(StringDecoder.decode("", "")))
                     .opt(StringDecoder.decode("", ""));
               // On refresh the stored items, state and page for this key are dropped before the
               // new items are added, so the page is rebuilt from this response alone.
               if (this.refresh) {
                  mgr.pageItems.remove(this.pageKey);
                  mgr.pageStates.remove(this.pageKey);
                  mgr.clearPage(this.pageKey);
               }
               if (array != null && array.length() > 0) {
                  for (int i = 0; i < array.length(); i++) {
                     GameItem item = GameItem.fromJson(array.getJSONObject(i));
                     if (item != null) {
                        // A type-zero item on a non-refresh load calls resetPage before it is
                        // added. A type-zero item with a non-empty packageId also has that id
                        // parsed as a URI and passed to DnsPrefetcher.prefetchUri.
                        if (item.isTypeZero()) {
                           if (!this.refresh) {
                              HomePageDataMgr.Holder.INSTANCE.resetPage(this.pageKey);
                           }
                           HomePageDataMgr.Holder.INSTANCE.addItem(HomePageDataMgr.DataType.HOME_PAGE, this.pageKey, item);
                           if (!TextUtils.isEmpty(item.packageId)) {
                              DnsPrefetcher.getInstance().prefetchUri(Uri.parse(item.packageId), false);
                           }
                        } else {
                           HomePageDataMgr.Holder.INSTANCE.addItem(HomePageDataMgr.DataType.HOME_PAGE, this.pageKey, item);
                        }
                     }
                  }
                  result.loaded = true;
                  result.hasMore = true;
               } else {
                  result.loaded = false;
                  result.hasMore = false;
               }
               HomePageDataMgr pageMgr = HomePageDataMgr.Holder.INSTANCE;
               int page = pageMgr.getPage(this.pageKey);
               // The page advances only when hasMore is set. For example, stored page 2 with a
               // non-empty array becomes 3, while an empty array leaves it at 2.
               pageMgr.setPage(this.pageKey, result.hasMore ? page + 1 : page);
            } catch (Exception e) {
               e.printStackTrace();
               result.status = 2;
            }
         } else {
            result.status = 2;
         }
         if (result.hasMore) {
            HomePageApi.notifyListeners(this.pageKey);
         }
      }

      android.os.Message msg = Message.obtain();
      msg.what = 101;
      msg.obj = result;
      if (this.callback != null) {
         this.callback.onDataLoaded(msg);
      }
   }

   public HomePageDataLoadTask(HomePageApi source, boolean refresh, DataListener callback, String pageKey, Object response, int status) {
      this.source = source;
      this.refresh = refresh;
      this.callback = callback;
      this.pageKey = pageKey;
      this.response = response;
      this.status = status;
   }
}
