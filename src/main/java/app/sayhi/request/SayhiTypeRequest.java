/*
 * Sends a user id and a type value, then reads the two invite counts from the reply into a
 * SayhiTypeInfo. parseResponse returns 1 only for return code 200; empty data, a missing content
 * object or bad JSON give 2.
 */
package app.sayhi.request;

import android.text.TextUtils;

import app.net3.ApiManager;

import app.listener2.Callback;

import com.hl.live.activity.sayhi.bean.SayhiTypeInfo;

import app.vcall.ninebeam.VcallUtils;

import app.util2.ChatUtils;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SayhiTypeRequest extends ApiManager.BaseRequest {

    public String uid;
    public String sayhiType;

    public SayhiTypeRequest(String userUid, String sayhiType, Callback listener) {
        super(false);
        this.uid = userUid;
        this.sayhiType = sayhiType;
        needTimeStamp = false;
        this.listener = listener;
    }

    @Override
    public String buildUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), uid);
        // The type string is sent as given alongside the uid.
        params.put(StringDecoder.decode("", ""), sayhiType);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String data) {
        if (TextUtils.isEmpty(data)) return 2;
        try {
            JSONObject obj = new JSONObject(data);
            int ret_code = obj.optInt(StringDecoder.decode("", ""));
            JSONObject content = obj.optJSONObject(StringDecoder.decode("", ""));

            // Without a content object body is left unchanged and the call fails.
            if (null == content) return 2;

            SayhiTypeInfo typeInfo = new SayhiTypeInfo();
            typeInfo.setReguser_invited_count(content.optInt(StringDecoder.decode("", "")));
            typeInfo.setArea_reguser_invite_count(content.optInt(StringDecoder.decode("", "")));
            // body is filled before the return code is checked, so a non-200 reply with content
            // still leaves counts in body while returning 2.
            body = typeInfo;

            // For example, a reply with code 500 and content {counts 3 and 1} sets body to those
            // counts but returns 2.
            if (ret_code == 200) {
                return 1;
            }
            return 2;
        } catch (JSONException exp) {

        }
        return 2;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
