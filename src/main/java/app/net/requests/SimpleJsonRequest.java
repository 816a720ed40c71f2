/*
 * Sends a user id, a content string and a type-dependent value as a parameter map. It reports 1
 * when the JSON reply has code 200 and 2 otherwise. The type only chooses between two decoded
 * values for the first parameter: one for type 1 and one for any other type.
 */
package app.net.requests;

import android.text.TextUtils;

import app.net3.ApiManager;

import app.vcall.ninebeam.VcallUtils;

import app.listener2.Callback;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SimpleJsonRequest extends ApiManager.BaseRequest {
    public String userId;
    public int type;
    public String content;

    public SimpleJsonRequest(String userId, int type, String content, Callback listener) {
        // Unlike GuideInviteRequest, this request passes false to the base constructor and leaves
        // needSign as the base sets it.
        super(false);
        this.listener = listener;
        this.userId = userId;
        this.type = type;
        this.content = content;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""),
                StringDecoder.decode(type == 1 ? "" : "", ""));
        params.put(StringDecoder.decode("", ""), userId);
        params.put(StringDecoder.decode("", ""), content);
        return params;
    }

    @Override
    public int parseResponse(String response) {
        // Null or empty text counts as failure before any JSON parsing.
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(response);
            // A missing code reads as 0 and therefore fails this check.
            if (json.optInt(StringDecoder.decode("", "")) != 200) {
                return 2;
            }
            // the nested value is read but not used
            json.optJSONObject(StringDecoder.decode("", ""))
                    .optInt(StringDecoder.decode("", ""));
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public String getExtraParams() {
        // Returns null, since all values for this request are sent through getParams.
        return null;
    }
}
