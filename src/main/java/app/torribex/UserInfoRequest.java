/*
 * Requests a user's fan and follow counts. Callers fill the form map, getExtraParams encodes it as
 * a query string, and parseResponse stores a UserInfoResult with the two counts in body.
 */
package app.torribex;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import util.strings.StringDecoder;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoRequest extends ApiManager.BaseRequest {
    /**
     * formParams, params and requestParams start as one HashMap, because field initialisers run
     * before the constructor body.
     */
    public HashMap<String, String> formParams = new HashMap();
    public Callback resultCallback;
    // The form parameters under the name the callers fill them by.
    public HashMap<String, String> params = formParams;

    public UserInfoRequest(Callback listener) {
        super(false);
        this.listener = this.resultCallback = listener;
    }

    // The form parameters the request is sent with (getExtraParams encodes them).
    public HashMap<String, String> requestParams = formParams;

    public void setRequestParams(HashMap<String, String> requestParams) {
        // Only formParams is replaced; params and requestParams keep the map they started with, so
        // puts through them are no longer sent.
        this.formParams = requestParams;
    }

    public static UserInfo parseUserInfo(String jsonStr) {
        try {
            JSONObject jSONObject = new JSONObject(jsonStr);
            // When the data object is missing, jsonObject2 is null and the count reads throw
            // NullPointerException; parseResponse catches it and returns 2.
            JSONObject jsonObject2 = jSONObject.optJSONObject(StringDecoder.decode("", ""));
            // The instance is a UserInfoResult typed as UserInfo, so handlers can cast body to
            // either type.
            UserInfo userInfo = new UserInfoResult();
            userInfo.fansCount = jsonObject2.optInt(StringDecoder.decode("", ""));
            userInfo.followCount = jsonObject2.optInt(StringDecoder.decode("", ""));
            return userInfo;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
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
        return ChatUtils.buildQueryString(this.formParams);
    }

    @Override
    public int parseResponse(String jsonStr) {
        try {
            if (!TextUtils.isEmpty(jsonStr)) {
                // With a JSONException, parseUserInfo returns null, so body becomes null while the
                // result is still 1.
                this.body = parseUserInfo(jsonStr);
                return 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 2;
    }

    public static class UserInfo {
        public int fansCount;
        public int followCount;
    }

    // The parsed result under the name its handlers read it by.
    public static class UserInfoResult extends UserInfo {
    }
}
