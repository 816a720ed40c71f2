/*
 * Turns a detail reply into a RequestHelper.HomeData on the handler's thread and sends it as
 * Message what 202 with the status in arg1. It follows the same steps as ChannelRunnable under a
 * fixed decoded cache key: on status 1 it may clear that key's cache, reads a nested object's
 * type, topic info and item array, and notifies the key's listeners.
 */
package app.ui7;

import android.os.Message;

import com.hl.homepage.presenter.HomePageDataMgr;

import org.json.JSONException;
import org.json.JSONObject;

import app.net3.RequestHelper;
import util.strings.StringDecoder;

public class DetailRunnable implements Runnable {
    public final DetailCallback callback;

    public final Object data;

    public final int status;

    public DetailRunnable(DetailCallback callback, Object data, int status) {
        this.callback = callback;
        this.data = data;
        this.status = status;
    }

    @Override
    public void run() {
        if (callback.handler != null) {
            // The key is computed once per run and used for clearing, storing items and
            // notification, so all three touch the same cache entry.
            String key = StringDecoder.decode("", "");
            RequestHelper.HomeData homeData = null;
            if (status == 1) {
                if (callback.refresh && data != null) {
                    HomePageDataMgr.Holder.INSTANCE.itemMap.remove(key);
                    HomePageDataMgr.Holder.INSTANCE.countMap.remove(key);
                    HomePageDataMgr.Holder.INSTANCE.clearKey(key);
                }
                RequestHelper.HomeData parsed = new RequestHelper.HomeData();
                if (data != null) {
                    try {
                        // get throws JSONException when the nested object is missing, and a
                        // non-object value gives ClassCastException; both are caught and the
                        // partial object is still sent.
                        JSONObject home = (JSONObject) ((JSONObject) data).get(StringDecoder.decode("", ""));
                        parsed.type = home.optInt(StringDecoder.decode("", ""));
                        parsed.topic = callback.loader.parseTopicInfo(home.optJSONObject(StringDecoder.decode("", "")));
                        parsed.bags = callback.loader.parseAndStoreBags(key, callback.refresh, home.optJSONArray(StringDecoder.decode("", "")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                    }
                    homeData = parsed;
                }
                HomePageApi.notifyListeners(key);
            }
            Message msg = callback.handler.obtainMessage();
            // PrimaryRunnable sends the same what 202 but with a Result2 in obj, so a receiver of
            // 202 must check the type of obj.
            msg.what = 202;
            msg.arg1 = status;
            msg.obj = homeData;
            callback.handler.sendMessage(msg);
        }
    }
}
