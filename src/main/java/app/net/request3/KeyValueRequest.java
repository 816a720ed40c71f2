/*
 * Request that sends a key and a value and reports only success or failure. parseResponse sets
 * body to true and returns 1 when the error code is 200 and a status field is at least 1. A null
 * or empty response, any other code or status, or text that is not JSON returns 2. The callback
 * given to the constructor is stored in listener.
 */
package app.net.request3;

import android.text.TextUtils;

import app.net3.ApiManager;

import app.util2.ChatUtils;

import app.vcall.ninebeam.VcallUtils;

import app.listener2.Callback;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class KeyValueRequest extends ApiManager.BaseRequest {

    public final String key;
    public final String value;

    public KeyValueRequest(boolean needSign, String key, String value, Callback listener) {
        super(needSign);
        this.key = key;
        this.value = value;
        this.needSign = true;
        this.listener = listener;
    }

    @Override
    public String getUrl() {
        return VcallUtils.appendPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        Map<String, String> p = new HashMap<>();
        // String.valueOf turns a null key or value into the text "null", so the map never holds a
        // null entry here.
        p.put(StringDecoder.decode("", ""), String.valueOf(key));
        p.put(StringDecoder.decode("", ""), String.valueOf(value));
        return ChatUtils.buildQueryString(p);
    }

    @Override
    public int parseResponse(String response) {
        final String errCodeKey = StringDecoder.decode("", "");
        final String statusKey = StringDecoder.decode("", "");

        // TextUtils.isEmpty covers both null and empty text, so neither reaches the JSON parser.
        if (TextUtils.isEmpty(response)) return 2;

        try {
            JSONObject json = new JSONObject(response);
            // The status defaults to 0 when absent, so a 200 response without it still fails. For
            // example, a status of 0 fails, while 1 or 2 succeeds.
            if (json.optInt(errCodeKey) == 200 && json.optInt(statusKey, 0) >= 1) {
                this.body = true;
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
