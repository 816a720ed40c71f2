/*
 * Fetches a single on/off flag, sending no extra parameters, and stores it as
 * LegionSwitchStatusResult.enabled in the body. parseResponse returns 1 when the code is 200 and a
 * data object is present. It returns 2 for an empty reply, a different code, missing data or
 * invalid JSON.
 */
package app.legion.request;

import android.text.TextUtils;

import app.net3.ApiManager;

import util.strings.StringDecoder;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LegionSwitchStatusRequest extends ApiManager.BaseRequest {

    public LegionSwitchStatusRequest() {
        super(true);
        this.needSign = true;
    }

    @Override
    public String getUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append("");
        return sb.toString();
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public int parseResponse(String response) {
        // This check runs first, so a null or empty string never reaches the JSONObject
        // constructor.
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(response);
            int code = json.optInt(StringDecoder.decode("", ""));
            if (code == 200) {
                JSONObject data = json.optJSONObject(StringDecoder.decode("", ""));
                if (data != null) {
                    LegionSwitchStatusResult result = new LegionSwitchStatusResult();
                    // A missing value counts as 1; only 2 means enabled
                    result.enabled = data.optInt(StringDecoder.decode("", ""), 1) == 2;
                    body = result;
                    return 1;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    /**
     * An instance is placed in body only on the path that returns 1. Every path that returns 2
     * leaves body unassigned.
     */
    public static class LegionSwitchStatusResult {
        public boolean enabled;
    }
}
