/*
 * Verifies a token by sending it to a path under the root URL. It returns 1 only when two
 * top-level integer fields both equal 200 and an integer in the nested data object equals 1; every
 * other outcome returns 2. The listener is stored exactly as passed, null included, and needSign
 * is not set here.
 */
package app.request2;

import android.text.TextUtils;

import app.net6.AppConfig;

import util.strings.StringDecoder;

import app.listener2.Callback;

import app.net3.ApiManager.BaseRequest;

import app.util2.ChatUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyRequest extends BaseRequest {
    public String token;

    static {
        StringDecoder.decode("", "");
    }

    public VerifyRequest(String token, Callback listener) {
        super(true);
        this.token = token;
        this.listener = listener;
    }

    @Override
    public String getUrl() {
        return AppConfig.getRootUrl() + StringDecoder.decode("", "");
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap();
        params.put(StringDecoder.decode("", ""), this.token);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            // If either field is not 200 the result is 2, and the nested object is never read;
            // optInt reads a missing field as 0.
            if (jsonObject.optInt(StringDecoder.decode("", "")) != 200 || 200 != jsonObject.optInt(StringDecoder.decode("", ""))) {
                return 2;
            }
            JSONObject data = jsonObject.optJSONObject(StringDecoder.decode("", ""));
            // A missing flag reads as 0 through optInt and so returns 2.
            if (data.optInt(StringDecoder.decode("", "")) == 1) {
                return 1;
            }
            return 2;
        } catch (JSONException e) {
            // Malformed JSON prints the stack trace and returns 2, the same code as a failed
            // verification.
            e.printStackTrace();
            return 2;
        }
    }
}
