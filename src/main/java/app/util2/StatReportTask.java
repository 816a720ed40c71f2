/*
 * Sends one analytics record for a device when run: the device id, an optional value, device info
 * and the type go into a map that Analytics encodes and submits.
 */
package app.util2;

import android.text.TextUtils;

import app.dispatch.ChatHelper;
import util.strings.StringDecoder;

import java.util.HashMap;

public class StatReportTask implements Runnable {
    public final int type;
    public final String deviceId;
    public final boolean forced;
    public final String value;

    public StatReportTask(int type, String deviceId, boolean forced, String value) {
        this.type = type;
        this.deviceId = deviceId;
        this.forced = forced;
        this.value = value;
    }

    @Override
    public void run() {
        String tag = Analytics.TAG;
        StringDecoder.decode("", "");
        // Nothing is sent without a device id, and type 0 goes out only when forced; for example,
        // type 0 unforced returns at once, while type 0 forced is sent with 0.
        if (TextUtils.isEmpty(deviceId) || (!forced && type == 0)) {
            return;
        }

        HashMap<String, Object> map = new HashMap<>();

        String deviceIdKey = StringDecoder.decode("", "");
        map.put(deviceIdKey, deviceId);

        if (!TextUtils.isEmpty(value)) {
            String valueKey = StringDecoder.decode("", "");
            map.put(valueKey, value);
        }

        String deviceKey = StringDecoder.decode("", "");
        map.put(deviceKey, Analytics.getDevice());

        // The type's key comes from two chained ChatHelper calls, each also given the map, with
        // the second taking the first one's result.
        String key1 = ChatHelper.putStringAndIntAndBuild(1, map, StringDecoder.decode("", ""), "", "");
        String key2 = ChatHelper.putStringAndIntAndBuild(3, map, key1, "", "");
        int val = type;
        map.put(key2, val);

        Analytics.submit(Analytics.encode(map, 1), 1);
    }
}
