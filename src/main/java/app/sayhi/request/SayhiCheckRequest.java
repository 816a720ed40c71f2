/*
 * Builds a request that checks something for one user id, sent as a query string without a
 * timestamp. parseResponse reports 1 and sets body to TRUE only when the JSON return code is 200,
 * and 2 otherwise.
 */
package app.sayhi.request;

import android.text.TextUtils;

import app.net3.ApiManager;

import app.listener2.Callback;

import app.vcall.ninebeam.VcallUtils;

import app.util2.ChatUtils;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SayhiCheckRequest extends ApiManager.BaseRequest {

    public String uid;

    public SayhiCheckRequest(String userUid, Callback listener) {
        super(false);
        this.uid = userUid;
        needTimeStamp = false;
        this.listener = listener;
    }

    @Override
    public String buildUrl() {
        // The endpoint path comes from two decoded segments joined by VcallUtils.
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        // The user id is the only extra parameter.
        params.put(StringDecoder.decode("", ""), uid);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String data) {
        // Empty or null data counts as failure (2) without parsing.
        if (TextUtils.isEmpty(data)) return 2;
        try {
            JSONObject obj = new JSONObject(data);
            // optInt gives 0 when the field is absent, so a missing code also ends as failure.
            int ret_code = obj.optInt(StringDecoder.decode("", ""));
            if (ret_code == 200) {
                body = Boolean.TRUE;
                return 1;
            }
            return 2;
        } catch (JSONException exp) {

        }
        return 2;
    }

    @Override
    public Map<String, String> getParams() {
        // Parameters travel through getExtraParams, so this returns null.
        return null;
    }
}
