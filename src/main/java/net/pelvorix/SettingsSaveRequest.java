/*
 * Signed API request that saves one user setting made of a boolean and a string value.
 * getExtraParams sends both as a query string. On a 200 status, parseResponse hands the whole
 * response to saveUserSettings, which reads a nested JSON string and stores its code and message
 * for the current user in PrefsStore.
 */
package net.pelvorix;

import android.text.TextUtils;

import app.AppRuntime;
import app.settings3.PrefsStore;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.UserManager;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsSaveRequest extends ApiManager.BaseRequest {

    public boolean enabled5;
    public String value;

    public SettingsSaveRequest(boolean enabled, String value, Callback callback){
        super(true);
        listener = callback;
        this.enabled5 = enabled;
        this.value = value;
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
        // The boolean is inverted when sent: true is sent as "0" and false as "1".
        params.put(StringDecoder.decode("", ""), String.valueOf(enabled5 ? 0 : 1));
        params.put(StringDecoder.decode("", ""), value);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {
        if(!TextUtils.isEmpty(response)) {
            try {
                JSONObject json = new JSONObject(response);
                int status = json.optInt(StringDecoder.decode("", ""));
                // Only a 200 returns 1. Any other status keeps the raw response in body for the
                // caller and returns 2.
                if(status == 200) {
                    saveUserSettings(response);
                    return 1;
                }
                this.body = response;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return 2;
    }

    public static int saveUserSettings(String json) {
        if(!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // This field holds JSON text, not an object, so it is read as a string and parsed
                // a second time. An empty value skips storing.
                String result = jsonObject.optString(StringDecoder.decode("", ""));
                if(!TextUtils.isEmpty(result)) {
                    JSONObject content = new JSONObject(result);
                    int code = content.optInt(StringDecoder.decode("", ""));
                    String msg = content.optString(StringDecoder.decode("", ""));
                    // Code and message are stored under the current user id, so they go to
                    // whichever account is logged in when the response arrives.
                    PrefsStore.getInstance(AppRuntime.application).setUserCode(UserManager.instance.getUserId(), code);
                    PrefsStore.getInstance(AppRuntime.application).setUserMessage(UserManager.instance.getUserId(), msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }
}
