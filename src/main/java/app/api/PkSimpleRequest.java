/*
 * Sends a single payload string as an extra parameter. parseResponse returns 1 when the reply's
 * code is 200, and 2 for empty input, any other code or malformed JSON. getParams returns null and
 * body is never set, so only the result code reaches the caller.
 */
package app.api;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager.BaseRequest;
import util.strings.StringDecoder;
import app.vcall.ninebeam.VcallUtils;
import app.util2.ChatUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PkSimpleRequest extends BaseRequest {
    public String payload;

    public PkSimpleRequest(String str, Callback callback) {
        super(true);
        this.payload = str;
        this.needSign = true;
        this.listener = callback;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> params = new HashMap<>();
        // The payload is the only value placed in the map, and buildQueryString turns that map
        // into the request's parameter string.
        params.put(StringDecoder.decrypt("", ""), this.payload);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String str) {
        if (TextUtils.isEmpty(str)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(str);
            // Only the code is checked; a reply without a data object still counts as success.
            if (json.optInt(StringDecoder.decrypt("", "")) == 200) {
                json.optJSONObject(StringDecoder.decrypt("", ""));
                return 1;
            }
            return 2;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
