/*
 * Sends one payload value to the URL held in AppConfig.packageName and reads a status reply. The
 * constructor passes true to the base class and turns on needSign. parseResponse returns 1 only
 * when the status is 200 and a nested data object is present, and then fills a StatusResult. Every
 * other path returns 2 and leaves body unassigned.
 */
package app.remote;

import android.text.TextUtils;

import app.net3.ApiManager;

import app.util2.ChatUtils;

import java.util.HashMap;
import java.util.Map;

import app.net6.AppConfig;

import util.strings.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusRequest extends ApiManager.BaseRequest {
    public String payload;

    public StatusRequest(String payload) {
        super(true);
        this.payload = payload;
        this.needSign = true;
    }

    @Override
    public String getUrl() {
        return AppConfig.packageName;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), payload);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) return 2;

        try {
            JSONObject json = new JSONObject(response);
            if (json.optInt(StringDecoder.decode("", "")) != 200) {
                return 2;
            }

            JSONObject data = json.optJSONObject(StringDecoder.decode("", ""));
            if (data == null) return 2;

            StatusResult res = new StatusResult();
            // Both flags compare against 2 rather than 1. A missing key defaults to 0, so for
            // example a value of 1 gives false.
            res.active = data.optInt(StringDecoder.decode("", ""), 0) == 2;
            res.verified = data.optInt(StringDecoder.decode("", ""), 0) == 2;
            res.message = data.optString(StringDecoder.decode("", ""));
            data.optInt(StringDecoder.decode("", ""));

            this.body = res;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSON error falls through to this shared failure return.
        return 2;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    public static class StatusResult {
        public boolean active;
        public boolean verified;
        public String message;
    }
}
