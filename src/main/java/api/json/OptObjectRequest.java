/*
 * Sends the token as its only request parameter. On reply, it keeps the nested JSON object itself
 * as the body instead of mapping it to a typed record. It returns 1 when that object is present
 * and 2 otherwise.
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

public class OptObjectRequest extends ApiManager.BaseRequest {
    public String token;

    @Override
    public String getExtraParams() {
        return null;
    }

    public OptObjectRequest(String token, Callback callback) {
        super(true);
        this.token = token;
        // the callback argument is not used
        this.listener = new ApiManager.BaseRequest.NoopListener(this);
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
        if (TextUtils.isEmpty(response)) {
            return 2;
        }

        try {
            // optJSONObject returns null for a missing or non-object value, so that case returns 2
            // without throwing. Only a reply that is not valid JSON reaches the catch.
            JSONObject json = new JSONObject(response).optJSONObject(StringDecoder.decode("", ""));
            if (json != null) {
                // The raw JSONObject becomes the body, so whoever reads it must pick out its keys
                // themselves.
                this.body = json;
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }
}
