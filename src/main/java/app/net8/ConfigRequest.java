/*
 * Builds a request whose parameters are the current user's id and a caller-supplied key, and turns
 * the JSON reply into a ConfigResult. parseResponse takes a nested object from the reply and
 * copies a name, a limit and start and end values into a new result. It returns 1 with the result
 * set as body only when the name is non-empty. It returns 2 for an empty reply, malformed JSON or
 * an empty name.
 */
package app.net8;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.UserManager;
import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigRequest extends ApiManager.BaseRequest {
    public String key;

    public ConfigRequest(String key, Callback listener) {
        super(true);
        this.key = key;
        this.listener = listener;
    }

    @Override
    public String getPath() {
        return VcallUtils.concat(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        // The map is rebuilt on every call, so it carries the user id and key as they are at the
        // moment parameters are requested.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(StringDecoder.decode("", ""),
                UserManager.instance.getUserId());
        params.put(StringDecoder.decode("", ""), key);
        return params;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public int parseResponse(String str) {
        if (TextUtils.isEmpty(str)) {
            return 2;
        }

        try {
            JSONObject root = new JSONObject(str);
            JSONObject data = root
                    .optJSONObject(StringDecoder.decode("", ""));
            ConfigResult result = new ConfigResult();
            result.name = data.optString(StringDecoder.decode("", ""));
            // A missing or non-numeric limit falls back to 0, the same value the field starts
            // with.
            result.limit = data.optInt(StringDecoder.decode("", ""), 0);
            data.optInt(StringDecoder.decode("", ""));
            data.optInt(StringDecoder.decode("", ""));
            result.start = data.optInt(StringDecoder.decode("", ""));
            result.end = data.optInt(StringDecoder.decode("", ""));

            // Only the name decides success: with an empty name, body is left untouched and
            // control falls through to return 2, although the other fields were already filled.
            if (!TextUtils.isEmpty(result.name)) {
                body = result;
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    public static class ConfigResult {
        public String name;
        public int limit = 0;
        public int start;
        public int end;
    }
}
