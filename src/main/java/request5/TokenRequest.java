/*
 * Sends a single token parameter and reads one nested JSON object from the reply into a
 * TokenResult holding one integer code. On success body holds that result and parseResponse
 * returns 1. An empty response or a JSONException returns 2.
 */
package request5;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;

import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRequest extends ApiManager.BaseRequest {
    public String token;

    public static class TokenResult {
        public int code;

        public String toString() {
            return StringDecoder.decode("", "") +
                    code + StringDecoder.decode("", "");
        }
    }

    public TokenRequest(String token, Callback listener) {
        super(true);
        this.token = token;
        this.listener = listener;
    }

    @Override
    public String getUrl() {
        return VcallUtils.appendPath(new StringBuilder(),
                "", "");
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(StringDecoder.decode("", ""), token);
        return hashMap;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public int parseResponse(String response) {
        // Return values 1 and 2 follow the same success and failure convention as the other
        // requests in this package.
        if (TextUtils.isEmpty(response)) return 2;
        try {
            JSONObject jsonObject = new JSONObject(response)
                    .optJSONObject(StringDecoder.decode("", ""));
            TokenResult result = new TokenResult();
            // optInt returns 0 when the field is missing or not a number, so a reply lacking it
            // still counts as success, with code 0.
            result.code = jsonObject.optInt(StringDecoder.decode("", ""));
            body = result;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }
}
