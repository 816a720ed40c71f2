/*
 * Parses a channel reply on the handler's thread into a RequestHelper.HomeData and sends it as
 * Message what 201 with the raw status in arg1. For status 1 it clears the cached state for the
 * key on refresh, reads total, label, type, title and a topic list, and lets the loader parse and
 * store the item array. Listeners for the key are notified for every status-1 reply, even when
 * data is null.
 */
package app.ui7;

import android.os.Message;

import com.hl.homepage.presenter.HomePageDataMgr;

import org.json.JSONException;
import org.json.JSONObject;

import app.net3.RequestHelper;
import util.strings.StringDecoder;

public class ChannelRunnable implements Runnable {
    public final ChannelCallback callback;

    public final Object data;

    public final int status;

    public ChannelRunnable(ChannelCallback callback, Object data, int status) {
        this.callback = callback;
        this.data = data;
        this.status = status;
    }

    @Override
    public void run() {
        if (callback.handler != null) {
            RequestHelper.HomeData homeData = null;
            if (status == 1) {
                // Clearing needs both refresh and non-null data, so a refresh that returned
                // nothing keeps the old cache.
                if (callback.refresh && data != null) {
                    HomePageDataMgr.Holder.INSTANCE.itemMap.remove(callback.key);
                    HomePageDataMgr.Holder.INSTANCE.countMap.remove(callback.key);
                    HomePageDataMgr.Holder.INSTANCE.clearKey(callback.key);
                }
                RequestHelper.HomeData parsed = new RequestHelper.HomeData();
                if (data != null) {
                    try {
                        JSONObject response = (JSONObject) data;
                        // getInt, getString and getJSONArray throw when their field is missing,
                        // which stops parsing there; fields read before the throw stay set.
                        parsed.total = response.getInt(StringDecoder.decode("", ""));
                        parsed.label = response.getString(StringDecoder.decode("", ""));
                        parsed.type = response.optInt(StringDecoder.decode("", ""), 1);
                        parsed.title = response.optString(StringDecoder.decode("", ""), "");
                        parsed.banners = callback.loader.parseTopics(response.getJSONArray(StringDecoder.decode("", "")));
                        parsed.bags = callback.loader.parseAndStoreBags(callback.key, callback.refresh, response.optJSONArray(StringDecoder.decode("", "")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                    }
                    // The partly filled object is sent even after a caught exception, so receivers
                    // may see default fields; obj stays null only when data was null or status was
                    // not 1.
                    homeData = parsed;
                }
                HomePageApi.notifyListeners(callback.key);
            }
            Message msg = callback.handler.obtainMessage();
            msg.what = 201;
            // arg1 carries the status so the receiver can tell a failed request from an empty one.
            msg.arg1 = status;
            msg.obj = homeData;
            callback.handler.sendMessage(msg);
        }
    }
}
