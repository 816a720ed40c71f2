/*
 * Signed API request that submits a single token as a query parameter. Success needs two checks:
 * the outer status must be 200 and the nested data object's code must be 1. Every other case
 * returns 2.
 */
package net.pelvorix;

import app.net3.NoopListener;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRequest extends ApiManager.BaseRequest {

    public String token;

    public TokenRequest(String token, Callback callback) {
        super(true);
        // A null callback is replaced with a NoopListener, so the base request always has a
        // listener to call and callers may pass null when they don't need the result.
        listener = callback != null ? callback : new NoopListener(this);
        this.token = token;
        needSign = true;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap();
        params.put(StringDecoder.decode("", ""), token);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {
        if(!TextUtils.isEmpty(response)) {
            try {
                JSONObject json = new JSONObject(response);
                int status = json.optInt(StringDecoder.decode("", ""));
                if(status == 200) {
                    // A 200 without a data object, or with a code other than 1 (for example 0 when
                    // the field is missing), still counts as failure.
                    JSONObject data = json.optJSONObject(StringDecoder.decode("", ""));
                    if(data != null) {
                        int code = data.optInt(StringDecoder.decode("", ""));
                        if(code == 1) {
                            return 1;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return 2;
    }
}
