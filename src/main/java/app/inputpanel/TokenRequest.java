/*
 * Builds an API request that sends a token as its single parameter. It parses the reply's nested
 * object into a min/max pair stored in the inherited body field, returning 1 on success and 2 on
 * any failure.
 */
package app.inputpanel;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.listener2.Callback;
import app.net3.ApiManager;
import util.strings.StringDecoder;
import app.vcall.ninebeam.VcallUtils;

public class TokenRequest extends ApiManager.BaseRequest {
    public String token;

    /**
     * Holds the two integers read from the response object.
     */
    public static class Range2 {
        public int min;
        public int max;
    }

    public TokenRequest(String token, Callback listener) {
        super(true);
        this.token = token;
        this.listener = listener;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.a("", ""), this.token);
        return params;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public int parseResponse(String jsonString) {
        try {
            // An empty or null response is treated as failure.
            if (TextUtils.isEmpty(jsonString)) {
                return 2;
            } else {
                // getJSONObject throws when the key is missing or not an object; the catch below
                // turns that into 2.
                JSONObject jobj = new JSONObject(jsonString).getJSONObject(StringDecoder.a("", ""));
                if (jobj == null) {
                    return 2;
                } else {
                    Range2 body = new Range2();
                    // optInt yields 0 for a missing or non-numeric field, so a partial object
                    // still succeeds with 0 in that slot.
                    body.min = jobj.optInt(StringDecoder.a("", ""));
                    body.max = jobj.optInt(StringDecoder.a("", ""));
                    this.body = body;
                    return 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 2;
    }
}
