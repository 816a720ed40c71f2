/*
 * Defines a signed request with no parameters and parses its JSON reply into a ParsedConfig stored
 * in body. parseResponse checks a status code, then reads a data object holding a config object
 * and a rule object. Rule fields are read only when the config's enabled flag is 1. The return
 * value 1 means a config was stored; 2 covers empty, non-200 and malformed replies.
 */
package net.sydalor;

import android.text.TextUtils;

import app.net3.ApiManager;

import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserConfigParser extends ApiManager.BaseRequest {

    /**
     * When enabled is false, only enabled is read, so every other field keeps its Java default:
     * false, 0 or null.
     */
    public static class ParsedConfig {

        public boolean enabled;
        public boolean vip;
        public long startTime;
        public long endTime;
        public boolean autoPlay;
        public int coins;
        public int level;
        public int score;
        public int rank;
        public int count;
        public int duration;
        public int limit;

        public String title;

        public String description;

        public int type;
        public int status;

        public String iconUrl;

    }

    public UserConfigParser() {
        super(true);
        // Marks the request for signing by the base request.
        needSign = true;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        // No query parameters are sent; the returned map is empty but not null.
        HashMap<String, String> params = new HashMap<>();
        return params;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    /**
     * Returns 1 when the response was parsed into a {@link ParsedConfig}, 2 otherwise.
     */
    @Override
    public int parseResponse(String response) {
        // Null or empty text returns 2 before any JSON parsing.
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject res = new JSONObject(response);
            int code = res.optInt(StringDecoder.decode("", ""));
            // A missing code reads as 0 through optInt, so it falls through to 2 like any other
            // non-200 code.
            if (code == 200) {
                JSONObject data = res.optJSONObject(StringDecoder.decode("", ""));
                // optJSONObject gives null for a missing or non-object data field, which also ends
                // in 2.
                if (data != null) {
                    ParsedConfig pm = new ParsedConfig();
                    // Unlike the opt calls, getJSONObject throws JSONException when config is
                    // absent; the parse then returns 2 and body is left untouched.
                    JSONObject config = data.getJSONObject(StringDecoder.decode("", ""));
                    // Only the value 1 enables; 0, any other number or a missing field leaves the
                    // config disabled.
                    pm.enabled = config.optInt(StringDecoder.decode("", ""), 0) == 1;
                    if (pm.enabled) {
                        String title = config.optString(StringDecoder.decode("", ""));
                        pm.vip = (config.optInt(StringDecoder.decode("", ""), 0) == 1);
                        // optLong yields 0 for missing time fields.
                        pm.startTime = config.optLong(StringDecoder.decode("", ""));
                        pm.endTime = config.optLong(StringDecoder.decode("", ""));
                        // The rule object is required only when enabled; a missing rule throws,
                        // and the method returns 2 even though config was read.
                        JSONObject rule = data.getJSONObject(StringDecoder.decode("", ""));
                        pm.autoPlay = rule.optInt(StringDecoder.decode("", ""), 0) == 1;
                        pm.level = rule.optInt(StringDecoder.decode("", ""));
                        pm.coins = rule.optInt(StringDecoder.decode("", ""));
                        int auth = rule.optInt(StringDecoder.decode("", ""));
                        int certification = rule.optInt(StringDecoder.decode("", ""));
                        int height = rule.optInt(StringDecoder.decode("", ""));
                        pm.score = rule.optInt(StringDecoder.decode("", ""));
                        pm.rank = rule.optInt(StringDecoder.decode("", ""));
                        pm.count = rule.optInt(StringDecoder.decode("", ""));
                        int maxConnections = rule.optInt(StringDecoder.decode("", ""));
                        pm.duration = rule.optInt(StringDecoder.decode("", ""));
                        pm.limit = rule.optInt(StringDecoder.decode("", ""));
                        pm.title = rule.optString(StringDecoder.decode("", ""));
                        pm.description = rule.optString(StringDecoder.decode("", ""));
                        String icon = rule.optString(StringDecoder.decode("", ""));
                        String background = rule.optString(StringDecoder.decode("", ""));
                        pm.type = rule.optInt(StringDecoder.decode("", ""));
                        pm.status = rule.optInt(StringDecoder.decode("", ""));
                        pm.iconUrl = rule.optString(StringDecoder.decode("", ""));
                    }
                    // body is assigned only on this path. A disabled config still counts as
                    // success, with just enabled set.
                    body = pm;
                    return 1;
                }
            }
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.toString();
        }
        // This return is reached by non-200 codes, a missing data object and any JSONException.
        return 2;
    }

}
