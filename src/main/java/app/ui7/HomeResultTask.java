/*
 * Parses a home-page match list on the handler's thread and hands the outcome on. For success code
 * 1 with a JSONObject, run reads the server time and an update flag. It turns each list entry that
 * has two valid items into a PkResult and stores the pair in HomePageDataMgr under both HOME_PAGE
 * and LIVE_ROOM for the module, then advances the module's page. Any other input yields a result
 * with null data. The result goes to the listener's onDataLoaded when a listener exists, otherwise
 * to the handler.
 */
package app.ui7;

import android.os.Message;

import com.hl.homepage.presenter.HomePageDataMgr;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.home.cache.DataListener;
import app.report4.AppUtils;
import app.stats3.ReportUtils;
import chat.ui2.PkResult;
import live.room.GameItem;
import util.strings.StringDecoder;

public class HomeResultTask implements Runnable {
   public final Object data;
   public final int code;
   public final HomeCallback callback;

   public HomeResultTask(HomeCallback callback, Object data, int code) {
      this.callback = callback;
      this.data = data;
      this.code = code;
   }

   @Override
   public void run() {
      HomeCallback outer = this.callback;
      // Without a handler nothing happens at all, not even the reset, since the message is
      // obtained from it.
      if (outer.handler != null) {
         // On refresh the listener resets before any parsing, so this happens even if the new
         // response then fails.
         if (outer.refresh) {
            DataListener listener = outer.listener;
            if (listener != null) {
               listener.onReset();
            }
         }

         HomeCallback current = this.callback;
         String module = current.module;
         boolean refresh = current.refresh;
         Object data = this.data;
         int code = this.code;
         String tag = HomePageApi.TAG;
         HomePageApi.Result2 result;
         // The instanceof check also rules out null data. Codes other than 1, such as 5 from
         // onJsonResult, take the else branch.
         if (code == 1 && data instanceof JSONObject) {
            JSONObject object = (JSONObject) data;
            result = new HomePageApi.Result2();
            result.data = object;
            result.status = code;
            // hasCache carries the callback's refresh flag through to the receiver.
            result.hasCache = refresh;
            int flag = HomePageDataMgr.STATIC_FLAG;
            HomePageDataMgr dataMgr = HomePageDataMgr.Companion.INSTANCE;
            dataMgr.getPage(module);
            if (object != null) {
               try {
                  JSONObject body = object.optJSONObject(StringDecoder.decode("", ""));
                  // A missing body object makes optLong throw NullPointerException, which is
                  // caught below as status 2.
                  AppUtils.setServerTime(body.optLong(StringDecoder.decode("", "")));
                  // hasRemoteUpdate is true only on an exact string match.
                  result.hasRemoteUpdate = body.optString(StringDecoder.decode("", ""))
                          .equals(StringDecoder.decode("", ""));
                  JSONArray list = body.optJSONArray(StringDecoder.decode("", ""));
                  // clearModule runs only on refresh and before any addMatch for this response.
                  if (refresh) {
                     dataMgr.clearModule(module);
                  }

                  if (list != null && list.length() > 0) {
                     for (int index = 0; index < list.length(); index++) {
                        JSONObject entry = list.getJSONObject(index);
                        GameItem leftItem;
                        if (entry.optJSONObject(StringDecoder.decode("", "")) != null) {
                           leftItem = GameItem.fromJson(entry.optJSONObject(StringDecoder.decode("", "")));
                        } else {
                           leftItem = null;
                        }

                        GameItem rightItem;
                        if (entry.optJSONObject(StringDecoder.decode("", "")) != null) {
                           rightItem = GameItem.fromJson(entry.optJSONObject(StringDecoder.decode("", "")));
                        } else {
                           rightItem = null;
                        }

                        // Entries missing either side are skipped without error.
                        if (leftItem != null && rightItem != null) {
                           PkResult match = new PkResult();
                           match.leftScore = entry.optInt(StringDecoder.decode("", ""));
                           match.rightScore = entry.optInt(StringDecoder.decode("", ""));
                           // Only status 0 gets a winner computed from the scores. For example,
                           // scores 3 and 5 give the right item's appId.
                           if ((match.status = entry.optInt(StringDecoder.decode("", ""))) == 0) {
                              // the side with the higher score wins, a draw has no winner
                              int leftScore = match.leftScore;
                              int rightScore = match.rightScore;
                              if (leftScore > rightScore) {
                                 match.winnerId = leftItem.appId;
                              } else if (leftScore < rightScore) {
                                 match.winnerId = rightItem.appId;
                              } else {
                                 match.winnerId = "";
                              }
                           }

                           JSONArray leftArray = entry.optJSONArray(StringDecoder.decode("",
                                   ""));
                           if (leftArray != null) {
                              for (int i = 0; i < leftArray.length(); i++) {
                                 JSONObject element = leftArray.optJSONObject(i);
                                 match.leftUsers.add(element.optString(StringDecoder.decode("", "")));
                              }
                           }

                           JSONArray rightArray = entry.optJSONArray(StringDecoder.decode("",
                                   ""));
                           if (rightArray != null) {
                              for (int i = 0; i < rightArray.length(); i++) {
                                 JSONObject element = rightArray.optJSONObject(i);
                                 match.rightUsers.add(element.optString(StringDecoder.decode("", "")));
                              }
                           }

                           GameItem first;
                           GameItem second;
                           // When the left side scored lower, match.swap() is called and the items
                           // are reordered so that first is the higher scorer. For example, scores
                           // 2 and 7 put rightItem first. Equal scores keep the original order.
                           if (match.leftScore < match.rightScore) {
                              match.swap();
                              first = rightItem;
                              second = leftItem;
                           } else {
                              first = leftItem;
                              second = rightItem;
                           }

                           int type;
                           // type depends on whether module matches 69 or 61 according to
                           // ReportUtils.isEqualToInt. Both items get the same value.
                           if (ReportUtils.isEqualToInt(module, 69)) {
                              type = 105;
                           } else if (ReportUtils.isEqualToInt(module, 61)) {
                              type = 104;
                           } else {
                              type = 0;
                           }

                           first.parcelInt4 = type;
                           second.parcelInt4 = type;
                           HomePageDataMgr mgr = HomePageDataMgr.Companion.INSTANCE;
                           // The same match object is stored under both the HOME_PAGE and
                           // LIVE_ROOM data types.
                           mgr.addMatch(HomePageDataMgr.DataType.HOME_PAGE, module, first, second, match);
                           mgr.addMatch(HomePageDataMgr.DataType.LIVE_ROOM, module, first, second, match);
                        }
                     }

                     // Reached for any non-empty list, so hasNewItems is true even if every entry
                     // was skipped.
                     HomePageDataMgr mgr = HomePageDataMgr.Companion.INSTANCE;
                     mgr.finishModule(module);
                     mgr.markModuleUpdated(module);
                     result.hasNewItems = true;
                  } else {
                     result.hasNewItems = false;
                  }

                  HomePageDataMgr mgr = HomePageDataMgr.Companion.INSTANCE;
                  int page = mgr.getPage(module);
                  // The page advances by one only when the list was non-empty. For example, page 2
                  // becomes 3 after a non-empty list and stays 2 after an empty one.
                  mgr.setPage(module, result.hasNewItems ? page + 1 : page);
               } catch (JSONException e) {
                  e.printStackTrace();
                  result.status = 2;
               } catch (ClassCastException e) {
                  e.printStackTrace();
                  result.status = 2;
               } catch (NullPointerException e) {
                  e.printStackTrace();
                  result.status = 2;
               }
            } else {
               result.status = 2;
            }

            // Listeners are notified only when the list was non-empty, after the page has been
            // updated.
            if (result.hasNewItems) {
               HomePageApi.notifyListeners(module);
            }
         } else {
            result = new HomePageApi.Result2();
            result.hasCache = refresh;
            result.data = null;
         }

         Message message = this.callback.handler.obtainMessage();
         HomeCallback target = this.callback;
         message.what = target.messageWhat;
         message.obj = result;
         DataListener listener = target.listener;
         // With a listener the message goes straight to onDataLoaded and is not sent through the
         // handler.
         if (listener != null) {
            listener.onDataLoaded(message);
         } else {
            target.handler.sendMessage(message);
         }
      }

   }
}
