/*
 * Request with no parameters whose response is parsed into a ConfigResult wrapping a TimedInfo.
 * parseResponse stores the result in body and returns 1 only when that TimedInfo could be built.
 */
package app.torribex;

import android.text.TextUtils;

import app.listener2.Callback;
import app.model7.TimedInfo;
import app.net3.ApiManager;
import util.strings.StringDecoder;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigRequest extends ApiManager.BaseRequest {

    public ConfigRequest(Callback listener) {
        super(true);
        this.listener = listener;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return new HashMap<>();
    }

    @Override
    public int parseResponse(String content) {
        // An empty or null response returns 2 without touching body.
        if (TextUtils.isEmpty(content)) return 2;
        try {
            JSONObject root = new JSONObject(content);
            JSONObject data = root.optJSONObject(StringDecoder.decode("", ""));
            ConfigResult result = new ConfigResult();
            // data is null when its key is missing and is passed on to parseTimed as it is.
            result.config = TimedInfo.parseTimed(data);
            // A null TimedInfo, like a JSONException, falls through to 2 and leaves body unset.
            if (result.config != null) {
                this.body = result;
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    public static class ConfigResult {
        public TimedInfo config;
    }
}
