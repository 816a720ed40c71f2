/*
 * Signed API request that fetches a config holding a seconds value. The constructor captures a
 * target id, a timestamp, and the current user's endTime as the token, and getExtraParams sends
 * all three. On code 200 with a data object, parseResponse builds a Config, stores it in body and
 * returns 1; otherwise it returns 2.
 */
package app.net.request3;

import android.text.TextUtils;

import app.net3.ApiManager;
import app.net3.UserManager;
import app.listener2.Callback;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigRequest extends ApiManager.BaseRequest {
    public final long timestamp;
    public final String targetId;
    public final String token;

    public ConfigRequest(boolean encrypt, String targetId, long timestamp, Callback listener) {
        super(encrypt);
        this.targetId = targetId;
        this.timestamp = timestamp;
        // The current user is read once at construction, and a null endTime becomes "", so the
        // token parameter is never null.
        String endTime = UserManager.instance.getCurrentUser().endTime;
        this.token = endTime == null ? "" : endTime;
        this.needSign = true;
        this.listener = listener;
    }

    @Override // app.net3.ApiManager.BaseRequest
    public String getUrl() {
        return VcallUtils.appendPath(new StringBuilder(), "", "");
    }

    @Override // app.net3.ApiManager.BaseRequest
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        // String.valueOf turns a null targetId into the text "null" rather than a null value.
        params.put(StringDecoder.decode("", ""), String.valueOf(this.targetId));
        params.put(StringDecoder.decode("", ""), this.token);
        // The timestamp is sent as its decimal text, e.g. 1500 becomes "1500".
        params.put(StringDecoder.decode("", ""), String.valueOf(this.timestamp));
        return ChatUtils.buildQueryString(params);
    }

    @Override // app.net3.ApiManager.BaseRequest
    public Map<String, String> getParams() {
        return null;
    }

    @Override // app.net3.ApiManager.BaseRequest
    public int parseResponse(String result) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        // A null or empty response returns 2 before any JSON is parsed.
        if (TextUtils.isEmpty(result)) {
            return 2;
        }

        Config resultData = new Config();
        try {
            JSONObject jsonObj = new JSONObject(result);
            int ret = jsonObj.optInt(StringDecoder.decode("", ""));

            if (ret == 200) {
                JSONObject data = jsonObj.optJSONObject(StringDecoder.decode("", ""));

                // A code-200 reply without a data object falls through to 2.
                if (data != null) {
                    data.optInt(StringDecoder.decode("", ""));
                    // If the seconds field is missing or not numeric, seconds becomes 60; a value
                    // such as 30 is used as it is.
                    resultData.seconds = data.optInt(StringDecoder.decode("", ""), 60);
                    this.body = resultData;
                    return 1;
                }
            }
        } catch (JSONException ex) {
            // Malformed JSON is logged and returns 2, with body left unchanged.
            ex.printStackTrace();
        }

        return 2;
    }

    /**
     * Result type placed in body by parseResponse when the request succeeds.
     */
    public static class Config {
        public int seconds;
    }
}
