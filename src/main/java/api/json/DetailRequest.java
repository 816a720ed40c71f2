/*
 * Describes a request for the ApiManager that sends one token parameter to a fixed path.
 * parseResponse turns the reply's nested object into a DetailInfo and stores it as the request
 * body. It returns 1 when a body was stored and 2 for an empty reply or one that fails to parse.
 */
package api.json;

import android.text.TextUtils;

import app.net3.ApiManager;

import app.vcall.ninebeam.VcallUtils;

import app.listener2.Callback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import util.strings.StringDecoder;

public class DetailRequest extends ApiManager.BaseRequest {
    public String token;

    @Override
    public String getExtraParams() {
        return null;
    }

    public DetailRequest(String token, Callback callback) {
        super(false);
        this.token = token;
        // The caller's callback becomes the base request's listener.
        this.listener = callback;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), this.token);
        return params;
    }

    @Override
    public int parseResponse(String response) {
        // A null or empty reply returns 2 without attempting to parse.
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(response);
            // getJSONObject throws when the nested object is missing or not an object, which lands
            // in the catch and yields 2. parseDetail receives a non-null object here, so reaching
            // the check means the parse succeeded.
            DetailInfo info = parseDetail(json.getJSONObject(StringDecoder.decode("", "")));
            if (info != null) {
                this.body = info;
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    public final DetailInfo parseDetail(JSONObject json) {
        if (json == null) {
            return null;
        }

        DetailInfo detail = new DetailInfo();
        detail.title = json.optString(StringDecoder.decode("", ""));
        // success is true only for the integer 1; a missing key gives false.
        detail.success = json.optInt(StringDecoder.decode("", ""), 0) == 1;
        detail.reason = json.optString(StringDecoder.decode("", ""));

        return detail;
    }

    public static class DetailInfo {
        public String title;
        public boolean success;
        public String reason;
    }
}
