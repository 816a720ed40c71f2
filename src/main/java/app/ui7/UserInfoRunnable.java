/*
 * Parses a user info page on the handler's thread into a topicmodel.Item that replaces the raw
 * reply in the Result2, stores the page's items in HomePageDataMgr under the callback's key, and
 * sends the result as Message what 111. A header object supplies the item's text fields and
 * counts, a separate array supplies avatar URLs, and every stored GameItem gets the page's remark
 * string. The page index advances, and listeners for the key are told, only when items were
 * stored.
 */
package app.ui7;

import android.os.Message;

import com.hl.homepage.presenter.HomePageDataMgr;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import live.room.GameItem;
import topicmodel.Item;
import util.strings.StringDecoder;

public class UserInfoRunnable implements Runnable {
    public final UserInfoCallback callback;

    public final Object data;

    public final int status;

    public UserInfoRunnable(UserInfoCallback callback, Object data, int status) {
        this.callback = callback;
        this.data = data;
        this.status = status;
    }

    @Override
    public void run() {
        if (callback.handler != null) {
            HomePageApi.Result2 result;
            // Only status 1 is parsed; other statuses send a result with null data and the default
            // status.
            if (status != 1) {
                result = new HomePageApi.Result2();
                result.hasCache = callback.refresh;
                result.data = null;
            } else {
                result = new HomePageApi.Result2();
                result.data = data;
                result.status = status;
                result.hasCache = callback.refresh;
                // On refresh the key's cache is cleared before the null check, so a refresh with
                // no data still empties the list.
                if (callback.refresh) {
                    HomePageDataMgr.Holder.INSTANCE.itemMap.remove(callback.key);
                    HomePageDataMgr.Holder.INSTANCE.countMap.remove(callback.key);
                    HomePageDataMgr.Holder.INSTANCE.clearKey(callback.key);
                }
                if (data != null) {
                    try {
                        // A missing nested or header object leaves a null reference, and the next
                        // call on it throws into the catch, which sets status 2.
                        JSONObject response = ((JSONObject) data).optJSONObject(StringDecoder.decode("", ""));
                        JSONObject userObj = response.optJSONObject(StringDecoder.decode("", ""));
                        String topicRemark = response.optString(StringDecoder.decode("", ""));
                        JSONArray itemsArray = response.optJSONArray(StringDecoder.decode("", ""));
                        Item item = new Item();
                        item.title = userObj.optString(StringDecoder.decode("", ""));
                        item.shareUrl = userObj.optString(StringDecoder.decode("", ""));
                        item.coverUrl = userObj.optString(StringDecoder.decode("", ""));
                        item.count = userObj.optInt(StringDecoder.decode("", ""));
                        item.description = userObj.optString(StringDecoder.decode("", ""));
                        item.favoriteState = userObj.optInt(StringDecoder.decode("", ""), 0);
                        item.name = userObj.optString(StringDecoder.decode("", ""));
                        // From here on data holds the Item instead of the raw JSON, so a later
                        // exception sends status 2 with a partly filled Item.
                        result.data = item;
                        item.avatarUrls = new ArrayList<>();
                        // A missing avatar array is null, so length throws and the catch sets
                        // status 2 before any item is stored.
                        JSONArray array = response.optJSONArray(StringDecoder.decode("", ""));
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject tagJson = array.optJSONObject(i);
                            // Non-object elements are skipped, and an object without the URL field
                            // adds an empty string.
                            if (tagJson != null) {
                                item.avatarUrls.add(tagJson.optString(StringDecoder.decode("", "")));
                            }
                        }
                        if (callback.refresh) {
                            HomePageDataMgr.Holder.INSTANCE.itemMap.remove(callback.key);
                            HomePageDataMgr.Holder.INSTANCE.countMap.remove(callback.key);
                            HomePageDataMgr.Holder.INSTANCE.clearKey(callback.key);
                        }
                        // Every stored item gets the same remark, and hasNewItems is set only for
                        // a non-empty array.
                        if (itemsArray != null && itemsArray.length() > 0) {
                            for (int i = 0; i < itemsArray.length(); i++) {
                                GameItem bag = GameItem.fromJson(itemsArray.getJSONObject(i));
                                bag.remark = topicRemark;
                                HomePageDataMgr.Holder.INSTANCE.addBag(HomePageDataMgr.DataType.HOME_PAGE, callback.key, bag);
                            }
                            result.hasNewItems = true;
                        }
                        // The remote-update flag is read from the nested object itself, not from
                        // the header.
                        result.hasRemoteUpdate = response.optInt(StringDecoder.decode("", "")) == 1;
                        // e.g. index 0 with items becomes 1, while an empty array keeps 0.
                        int listIndex = HomePageDataMgr.Holder.INSTANCE.getPageIndex(callback.key);
                        if (result.hasNewItems) {
                            listIndex += 1;
                        }
                        HomePageDataMgr.Holder.INSTANCE.setPageIndex(callback.key, listIndex);
                    } catch (Exception e) {
                        e.printStackTrace();
                        result.status = 2;
                    }
                } else {
                    // Null data gives status 2 and no items; a refresh has still cleared the cache
                    // above.
                    result.status = 2;
                }
                if (result.hasNewItems) {
                    HomePageApi.notifyListeners(callback.key);
                }
            }
            Message msg = callback.handler.obtainMessage();
            msg.what = 111;
            msg.obj = result;
            callback.handler.sendMessage(msg);
        }
    }
}
