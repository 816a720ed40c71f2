/*
 * Sends a validation call carrying a user id, a token, a device id, an app version, a signature
 * and a fixed platform of 1, and reports which accepted status came back. getExtraParams adds the
 * four plain values first. It then stores sign under a key returned by
 * ViewHelper.putCountAndGetString, and platform under a key from UiHelper.putEntryAndGetString.
 * parseResponse returns 1 for three status codes and records the code in a CodeResult.
 */
package app.remote;

import android.text.TextUtils;

import app.net3.ApiManager;

import app.net3.UserManager;

import app.vcall.ninebeam.VcallUtils;

import app.numfmt.ViewHelper;

import app.format2.UiHelper;

import app.util2.ChatUtils;

import app.listener2.Callback;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidateRequest extends ApiManager.BaseRequest {
    public String userId;
    public String token;
    public String deviceId;
    public String appVersion;
    public int platform;
    public String sign;

    public ValidateRequest(String userId, String token, String deviceId, String appVersion, String sign, Callback listener) {
        super(false);
        this.userId = userId;
        this.token = token;
        this.deviceId = deviceId;
        this.appVersion = appVersion;
        this.sign = sign;
        this.platform = 1;
        this.listener = listener;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), userId);
        params.put(StringDecoder.decode("", ""), deviceId);
        params.put(StringDecoder.decode("", ""), appVersion);
        params.put(StringDecoder.decode("", ""), token);

        String preToken = StringDecoder.decode("", "");
        // The key for sign is computed from the user manager, the map and a decoded prefix, so the
        // helper runs before sign is inserted.
        params.put(ViewHelper.putCountAndGetString(UserManager.instance, params, preToken, "", ""), sign);

        // The returned string becomes the key handed to putIntEntry for the platform value, so
        // this call must come first.
        String tokenString = UiHelper.putEntryAndGetString("", "", params, StringDecoder.decode("", ""), "", "");
        VcallUtils.putIntEntry(new StringBuilder(), platform, "", params, tokenString);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(response);
            int c = json.optInt(StringDecoder.decode("", ""));
            CodeResult result = new CodeResult();
            int ret = 2;
            // Example: a status of 12066 returns 1 with code 12066, while a status of 500 returns
            // 2 and code stays 0.
            if (c == 200 || c == 12066 || c == 20001) {
                ret = 1;
                result.code = c;
            }
            this.body = result;
            return ret;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    public static class CodeResult {
        public int code;
    }
}
