/*
 * Runs on the handler's thread to turn one item-list reply into a HomePageApi.Result2 and deliver
 * it as a Message whose what comes from the callback. For status 1 it reads a nested object, a
 * remark string and an item array, clears the cached entries for the callback's key on refresh,
 * appends each parsed GameItem to the shared HomePageDataMgr under that key, and advances the
 * stored page index. Any other status yields an empty result with only hasCache set.
 */
package app.ui7;

import android.os.Message;

import com.hl.homepage.presenter.HomePageDataMgr;

import org.json.JSONArray;
import org.json.JSONObject;

import live.room.GameItem;
import util.strings.StringDecoder;

public class BagListRunnable implements Runnable {
    public final BagListCallback callback;

    public final Object data;

    public final int status;

    public BagListRunnable(BagListCallback callback, Object data, int status) {
        this.callback = callback;
        this.data = data;
        this.status = status;
    }

    @Override
    public void run() {
        if (callback.handler != null) {
            HomePageApi.Result2 result;
            // Only status 1 is parsed; every other status gives a result whose status stays at its
            // default and whose data is null.
            if (status != 1) {
                result = new HomePageApi.Result2();
                result.hasCache = callback.refresh;
                result.data = null;
            } else {
                result = new HomePageApi.Result2();
                result.data = data;
                result.status = status;
                result.hasCache = callback.refresh;
                if (data != null) {
                    try {
                        // A missing nested object makes optJSONObject return null, so the next
                        // call on it throws; the catch below then marks the result with status 2.
                        JSONObject response = ((JSONObject) data).optJSONObject(StringDecoder.decode("", ""));
                        JSONObject topicObj = response.optJSONObject(StringDecoder.decode("", ""));
                        String topicRemark = response.optString(StringDecoder.decode("", ""));
                        JSONArray itemsArray = topicObj.optJSONArray(StringDecoder.decode("", ""));
                        // On refresh the cached items, counts and key state are cleared before new
                        // items are added, so the list is replaced rather than appended to.
                        if (callback.refresh) {
                            HomePageDataMgr.Holder.INSTANCE.itemMap.remove(callback.key);
                            HomePageDataMgr.Holder.INSTANCE.countMap.remove(callback.key);
                            HomePageDataMgr.Holder.INSTANCE.clearKey(callback.key);
                        }
                        // Every stored item gets the same remark string from the reply, and
                        // hasNewItems is set only when at least one item was stored.
                        if (itemsArray != null && itemsArray.length() > 0) {
                            for (int i = 0; i < itemsArray.length(); i++) {
                                GameItem bag = GameItem.fromJson(itemsArray.getJSONObject(i));
                                bag.remark = topicRemark;
                                HomePageDataMgr.Holder.INSTANCE.addBag(HomePageDataMgr.DataType.HOME_PAGE, callback.key, bag);
                            }
                            result.hasNewItems = true;
                        }
                        result.hasRemoteUpdate = topicObj.optInt(StringDecoder.decode("", "")) == 1;
                        // The page index advances by one only when items arrived, e.g. index 3
                        // with two items becomes 4, while an empty page leaves it at 3.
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
                    result.status = 2;
                }
                // Listeners for the key are told only when items were added; failures and empty
                // pages send just the Message.
                if (result.hasNewItems) {
                    HomePageApi.notifyListeners(callback.key);
                }
            }
            Message msg = Message.obtain();
            msg.what = callback.what;
            msg.obj = result;
            callback.handler.sendMessage(msg);
        }
    }
}
