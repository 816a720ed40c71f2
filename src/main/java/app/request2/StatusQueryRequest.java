/*
 * Sends signed action, target and payload strings, then sorts the reply by comparing a string
 * status field with one expected value. On a match it stores a StatusResult holding an inner
 * integer; on a mismatch it stores the raw status string as body. It passes true to the base
 * constructor where the other requests pass false, and it sets no listener.
 */
package app.request2;

import android.text.TextUtils;

import app.net3.ApiManager;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;
import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class StatusQueryRequest extends ApiManager.BaseRequest {
    public String action;
    public String payload;
    public String target;

    public static class StatusResult {
        public int code;
    }

    public StatusQueryRequest(String action, String target, String payload) {
        super(true);
        this.needSign = true;
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    public Map<String, String> getHeaders() {
        return null;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), this.action);
        params.put(StringDecoder.decode("", ""), this.target);
        params.put(StringDecoder.decode("", ""), this.payload);
        return ChatUtils.buildQueryString(params);
    }

    /**
     * Returns 1 for any reply that parses, matched or not, so callers must check the type of body
     * to tell the two cases apart. When the status matches but the nested object is missing, body
     * keeps whatever value it had before. An empty body or any exception gives 2.
     */
    @Override
    public int parseResponse(String body) {
        if (TextUtils.isEmpty(body)) {
            return 2;
        }
        try {
            JSONObject jsonObject = new JSONObject(body);
            // optString returns an empty string, not null, for a missing field, so the equals call
            // below always has a value to compare.
            String code = jsonObject.optString(StringDecoder.decode("", ""));
            if (code.equals(StringDecoder.decode("", ""))) {
                JSONObject outObject = jsonObject.optJSONObject(StringDecoder.decode("", ""));
                if (outObject != null) {
                    int c = outObject.optInt(StringDecoder.decode("", ""));
                    StatusResult result = new StatusResult();
                    result.code = c;
                    this.body = result;
                }
            } else {
                this.body = code;
            }
            return 1;
        } catch (Exception e) {
            return 2;
        }
    }

    /** BaseRequest's form of getHeaders: the request's parameter map (none beyond its query). */
    @Override
    public Map<String, String> getParams() {
        return getHeaders();
    }
}
