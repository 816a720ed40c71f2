/*
 * Describes one API call that supplies a channel number and a session key as extra query
 * parameters and reduces the reply to success (1) or failure (2). The base request is built with
 * true, and the listener set in the constructor drops every result, so only parseResponse's return
 * value carries the outcome. getUrl supplies the address, getExtraParams the query string and
 * parseResponse the verdict, while getParams supplies no map at all.
 */
package app.analytics2;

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

public class ApiRequest extends ApiManager.BaseRequest {

    public String sessionKey;
    public int channel;

    public ApiRequest(String sessionKey, int channel) {
        super(true);
        this.sessionKey = sessionKey;
        this.channel = channel;
        // Results delivered to this listener are ignored.
        listener = new Callback() {

            @Override
            public void onResult(int code, Object body) {
                // do nothing
            }
        };
        needSign = true;
    }

    @Override
    public String getUrl() {
        StringBuilder builder = new StringBuilder();
        String basePath = "";
        String path = "";
        return VcallUtils.buildPath(builder, basePath, path);
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        StringBuilder builder = new StringBuilder();
        String k1 = StringDecoder.decode("", "");
        String name1 = "";
        VcallUtils.putIntEntry(builder, channel, name1, params, k1);
        String k2 = StringDecoder.decode("", "");
        params.put(k2, sessionKey);
        // Both entries, the channel added by putIntEntry and the session key, are joined into one
        // query string.
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public int parseResponse(String body) {
        // A null or empty reply counts as failure (2) without attempting to parse it.
        if(TextUtils.isEmpty(body)) {
            return 2;
        } else {
            try {
                JSONObject response = new JSONObject(body);

                String key = StringDecoder.decode("", "");
                int errorCode = response.optInt(key);

                String resultKey = StringDecoder.decode("", "");
                JSONObject result = response.optJSONObject(resultKey);

                String existKey = StringDecoder.decode("", "");
                // optInt falls back to 1, so a result object that lacks the flag still passes;
                // exist is false only when the result object is missing or its flag holds some
                // value other than 1.
                boolean exist = result != null && result.optInt(existKey, 1) == 1;

                // Success needs both conditions: code 200 with flag 0 gives 2, code 500 with flag
                // 1 gives 2, and only code 200 with flag 1 or no flag gives 1.
                if(errorCode == 200 && exist) {
                    return 1;
                } else {
                    return 2;
                }
            } catch (JSONException e) {
                // Malformed JSON is logged and reported as failure rather than thrown.
                e.printStackTrace();
                return 2;
            }
        }
    }
}
