/*
 * Parses one page of a fixed module's item list and sends the outcome to the callback's handler as
 * message 101. On success code 1, run reads nested body and content objects and numbers each item
 * by its position across pages. It tags each item, adds it to HomePageDataMgr under HOME_PAGE, and
 * then advances the page. Unlike the other result tasks here, it neither resets nor calls a
 * listener.
 */
package app.ui7;

import android.os.Message;

import com.hl.homepage.presenter.HomePageDataMgr;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.country.data.RetryCounter;
import live.room.GameItem;
import util.strings.StringDecoder;

public class RefreshResultTask implements Runnable {
   public final Object data;
   public final int code;
   public final RefreshCallback callback;

   public RefreshResultTask(RefreshCallback callback, Object data, int code) {
      this.callback = callback;
      this.data = data;
      this.code = code;
   }

   @Override
   public void run() {
      RefreshCallback outer = this.callback;
      if (outer.handler != null) {
         // The module key is fixed here rather than taken from the callback.
         String module = StringDecoder.decode("", "");
         Object data = this.data;
         int code = this.code;
         boolean refresh = this.callback.refresh;
         String tag = HomePageApi.TAG;
         boolean enabled = true;
         HomePageApi.Result2 result;
         // Any code other than 1 yields a result with null data and no page change.
         if (code != 1) {
            result = new HomePageApi.Result2();
            result.data = null;
         } else {
            result = new HomePageApi.Result2();
            result.data = data;
            result.status = code;
            if (data != null) {
               try {
                  // Data that is not a JSONObject throws ClassCastException, which is caught below
                  // as status 2.
                  JSONObject body = ((JSONObject) data).optJSONObject(StringDecoder.decode("", ""));
                  // A missing body or content object leaves status 1, with no items added and the
                  // page unchanged.
                  if (body != null) {
                     JSONObject content = body.optJSONObject(StringDecoder.decode("", ""));
                     if (content != null) {
                        String remark = content.optString(StringDecoder.decode("", ""));
                        JSONArray list = content.optJSONArray(StringDecoder.decode("", ""));
                        int flag = HomePageDataMgr.STATIC_FLAG;
                        HomePageDataMgr dataMgr = HomePageDataMgr.Companion.INSTANCE;
                        int page = dataMgr.getPage(module);
                        // positions continue after the earlier pages of 30 items
                        int offset = page > 1 ? (page - 1) * 30 : 0;
                        if (list != null && list.length() > 0) {
                           // The caches for the key are cleared and a RetryCounter of 3 is
                           // registered only when a refresh brings a non-empty list. A refresh
                           // with an empty list leaves them as they were.
                           if (refresh) {
                              String key = StringDecoder.decode("", "");
                              dataMgr.itemCache.remove(key);
                              dataMgr.pageCache.remove(key);
                              dataMgr.clearData(key);
                              RetryCounter counter = new RetryCounter(3);
                              new ArrayList<>();
                              dataMgr.registerRetry(StringDecoder.decode("", ""), counter);
                           }

                           for (int index = 0; index < list.length(); index++) {
                              GameItem item = GameItem.fromJson(list.getJSONObject(index));
                              // Items that fail to parse are skipped but still use up their index,
                              // leaving a gap in the positions.
                              if (item != null) {
                                 item.remark = remark;
                                 item.parcelInt3 = index + 1 + offset;
                                 item.parcelInt4 = 107;
                                 HomePageDataMgr.Companion.INSTANCE.addItem(HomePageDataMgr.DataType.HOME_PAGE, module, item);
                              }
                           }

                           // Set for any non-empty list, even if every item failed to parse.
                           result.hasNewItems = true;
                        }

                        // hasRemoteUpdate is true only when the int field equals 1.
                        result.hasRemoteUpdate = content.optInt(StringDecoder.decode("", "")) != 1 ? false : enabled;
                        int newPage = result.hasNewItems ? page + 1 : page;
                        HomePageDataMgr.Companion.INSTANCE.setPage(module, newPage);
                     }
                  }
               } catch (Exception e) {
                  e.printStackTrace();
                  result.status = 2;
               }
            } else {
               result.status = 2;
            }

            if (result.hasNewItems) {
               HomePageApi.notifyListeners(module);
            }
         }

         RefreshCallback target = this.callback;
         // hasCache takes the refresh flag on both the success and the failure paths.
         result.hasCache = target.refresh;
         Message message = target.handler.obtainMessage();
         message.what = 101;
         message.obj = result;
         this.callback.handler.sendMessage(message);
      }

   }
}
