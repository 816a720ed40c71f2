/*
 * Runnable that turns a home-page load response into a LoadResult and hands it to a Handler as
 * message 101. All inputs are captured at construction. For dataType 1 it parses the JSON payload,
 * clears the key's old items on refresh, adds each parsed GameItem to the shared HomePageDataMgr
 * with the page index, and moves the key's page counter forward when the server flags more. Any
 * other dataType yields a result with only the refresh flag set. The message is sent last in every
 * case, including parse failures, so the handler always gets a result.
 */
package app.feed.handlers;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.hl.homepage.presenter.HomePageDataMgr;

import org.json.JSONArray;
import org.json.JSONObject;

import app.dns.DnsPrefetcher;
import app.text.KeyDecoder;
import live.room.GameItem;
import app.ui7.HomePageApi;
import app.ui7.JsonResponseCallback;

public final class DataLoadTask implements Runnable {

    public final JsonResponseCallback owner;
    /**
     * True for a reload; it clears the key's stored items first and stops markLoaded calls for
     * type-zero items.
     */
    public final boolean refresh;
    public final String key;
    public final Object data;
    /**
     * 1 means data is a JSONObject response; any other value skips parsing.
     */
    public final int dataType;
    /**
     * Stamped onto every item added in this run.
     */
    public final int pageIndex;
    public final Handler handler;

    public DataLoadTask(JsonResponseCallback owner, boolean refresh, String key, Object data, int dataType,
                                  int pageIndex, Handler handler) {
        this.owner = owner;
        this.refresh = refresh;
        this.key = key;
        this.data = data;
        this.dataType = dataType;
        this.pageIndex = pageIndex;
        this.handler = handler;
    }

    @Override
    public final void run() {
        HomePageApi.LoadResult result;
        // Non-1 types leave status and the more flags unset and data null.
        if (dataType != 1) {
            result = new HomePageApi.LoadResult();
            result.refresh = refresh;
            result.data = null;
        } else {
            // a dataType of 1 carries a JSON payload to parse
            result = new HomePageApi.LoadResult();
            result.data = data;
            result.status = dataType;
            result.refresh = refresh;
            int dataVersion = HomePageDataMgr.dataVersion;
            HomePageDataMgr dataMgr = HomePageDataMgr.Companion.instance;
            dataMgr.getCount(key);
            if (data != null) {
                try {
                    // The nested object holds the item array, a source string copied to each item
                    // as remark, and an integer more flag; a missing or wrong-typed nested object
                    // throws and ends in the catch with status 2.
                    JSONObject object = (JSONObject) ((JSONObject) data).get(KeyDecoder.decode("", ""));
                    JSONArray array = (JSONArray) object.opt(KeyDecoder.decode("", ""));
                    String source = object.optString(KeyDecoder.decode("", ""));
                    int moreFlag = object.optInt(KeyDecoder.decode("", ""));
                    // A refresh drops the key's items, index and page state before adding new
                    // ones, so a reload does not append to old data.
                    if (refresh) {
                        dataMgr.itemMap.remove(key);
                        dataMgr.itemIndex.remove(key);
                        dataMgr.resetPage(key);
                    }
                    if (array != null && array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            GameItem item = GameItem.fromJson(array.getJSONObject(i));
                            if (item != null) {
                                item.remark = source;
                                // Type-zero items also mark the key loaded on non-refresh loads
                                // and prefetch DNS for a non-empty packageId URI; other items are
                                // only added.
                                if (item.isTypeZero()) {
                                    if (!refresh) {
                                        HomePageDataMgr.Companion.instance.markLoaded(key);
                                    }
                                    item.pageIndex = pageIndex;
                                    HomePageDataMgr.Companion.instance.addItem(HomePageDataMgr.DataType.HOME_PAGE, key, item);
                                    if (!TextUtils.isEmpty(item.packageId)) {
                                        DnsPrefetcher.getInstance().prefetchUri(Uri.parse(item.packageId), false);
                                    }
                                } else {
                                    item.pageIndex = pageIndex;
                                    HomePageDataMgr.Companion.instance.addItem(HomePageDataMgr.DataType.HOME_PAGE, key, item);
                                }
                            }
                        }
                        // A non-zero flag, e.g. 1, sets hasMore, hasRemoteUpdate and advancePage
                        // together; 0 clears all three.
                        result.hasRemoteUpdate = result.hasMore = moreFlag != 0;
                        result.advancePage = moreFlag != 0;
                    } else {
                        // An empty or missing array means nothing more to load.
                        result.hasRemoteUpdate = result.hasMore = false;
                        result.advancePage = false;
                    }
                    HomePageDataMgr pageMgr = HomePageDataMgr.Companion.instance;
                    int count = pageMgr.getCount(key);
                    // The counter rises only when advancing: count 3 with flag 1 becomes 4, with
                    // flag 0 stays 3.
                    pageMgr.setCount(key, result.advancePage ? count + 1 : count);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Items added before the failure stay in the manager.
                    result.status = 2;
                }
            } else {
                // A null payload is treated as a failure, same as a parse error.
                result.status = 2;
            }
            // Listeners hear about the key only when the page counter moved forward.
            if (result.advancePage) {
                HomePageApi.notifyListeners(key);
            }
        }
        Message message = handler.obtainMessage();
        message.what = 101;
        message.obj = result;
        handler.sendMessage(message);
    }
}
