/*
 * Handles the primary stats reply on the handler's thread under a fixed decoded cache key. For
 * status 1 it clears the key's cache on refresh, reads a remote-update flag and hands an item
 * array to loader.parseAndStoreBags, which stores the items and advances the page index; the
 * Result2 then goes out as Message what 202 with the status in arg1.
 */
package app.ui7;

import android.os.Message;

import com.hl.homepage.presenter.HomePageDataMgr;

import org.json.JSONException;
import org.json.JSONObject;

import util.strings.StringDecoder;

public class PrimaryRunnable implements Runnable {
    public final PrimaryCallback callback;

    public final Object data;

    public final int status;

    public PrimaryRunnable(PrimaryCallback callback, Object data, int status) {
        this.callback = callback;
        this.data = data;
        this.status = status;
    }

    @Override
    public void run() {
        if (callback.handler != null) {
            String key = StringDecoder.decode("", "");
            HomePageApi.Result2 result;
            if (status != 1) {
                result = new HomePageApi.Result2();
                // A failed request reports hasCache true whatever the refresh flag, while the
                // status-1 path copies refresh.
                result.hasCache = true;
                result.data = null;
            } else {
                // Clearing needs both refresh and non-null data, so a refresh that returned
                // nothing keeps the old cache.
                if (callback.refresh && data != null) {
                    HomePageDataMgr.Holder.INSTANCE.itemMap.remove(key);
                    HomePageDataMgr.Holder.INSTANCE.countMap.remove(key);
                    HomePageDataMgr.Holder.INSTANCE.clearKey(key);
                }
                result = new HomePageApi.Result2();
                result.status = status;
                result.hasCache = callback.refresh;
                result.data = data;
                if (data != null) {
                    try {
                        // A missing nested object or a non-object value throws and is caught;
                        // hasRemoteUpdate then stays false and no items are stored.
                        JSONObject json = (JSONObject) ((JSONObject) data).get(StringDecoder.decode("", ""));
                        result.hasRemoteUpdate = json.optInt(StringDecoder.decode("", "")) == 1;
                        // The returned list is not kept; the items reach the shared store and
                        // result.data still holds the raw reply.
                        callback.loader.parseAndStoreBags(key, callback.refresh, json.optJSONArray(StringDecoder.decode("", "")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                    }
                }
                // Listeners are notified for every status-1 reply, even with null data.
                HomePageApi.notifyListeners(key);
            }
            Message msg = callback.handler.obtainMessage();
            msg.what = 202;
            msg.arg1 = status;
            msg.obj = result;
            callback.handler.sendMessage(msg);
        }
    }
}
