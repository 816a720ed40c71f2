/*
 * Sends a payload and a numeric mode as extra query-string parameters and reduces the JSON reply
 * to a code of 1 or 2.
 */
package request6;

import app.net3.NoopListener;

import android.text.TextUtils;

import app.net3.ApiManager;

import app.listener2.Callback;

import app.vcall.ninebeam.VcallUtils;

import app.util2.ChatUtils;

import app.format.TextHelper;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequest extends ApiManager.BaseRequest {
    public String payload;
    public int mode;

    public ApiRequest(String payload, int mode, Callback callback) {
        super(false);
        this.payload = payload;
        this.mode = mode;
        // The callback argument is not stored; the request's listener is a NoopListener bound to
        // this request.
        listener = new NoopListener(this);
    }

    @Override
    public String buildUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        // Builds two entries, the payload and the mode as text (mode 3 becomes "3"), and joins
        // them into one query string; getParams supplies none.
        Map<String, Object> p = new HashMap<>();
        p.put(StringDecoder.decode("", ""), payload);
        p.put(StringDecoder.decode("", ""), TextHelper.newBuilder("")
                .append(mode).toString());
        return ChatUtils.buildQueryString(p);
    }

    // 返回 1 表示成功，2 表示失败
    @Override
    public int parseResponse(String successString) {
        // A null or empty body counts as failure without parsing.
        if (TextUtils.isEmpty(successString)) {
            return 2;
        }
        try {
            JSONObject res = new JSONObject(successString);
            // optInt yields 0 for a missing field, so a reply without a status, like one with 500,
            // gives 2; malformed JSON is logged and also gives 2.
            int status = res.optInt(StringDecoder.decode("", ""));
            if (status == 200) {
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }
}
