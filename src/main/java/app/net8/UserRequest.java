/*
 * Sends the current user's id with a caller-supplied key as request parameters and extracts a
 * token string from a nested object in the JSON reply. The token is wrapped in a UserInfo2 and set
 * as body, with a return of 1, only when it is non-empty. An empty reply, malformed JSON or an
 * empty token returns 2.
 */
package app.net8;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.UserManager;
import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRequest extends ApiManager.BaseRequest {
    public String key;

    public UserRequest(String key, Callback listener) {
        super(true);
        this.key = key;
        this.listener = listener;
    }

    @Override
    public String getPath() {
        return VcallUtils.concat(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        // A fresh map is built on every call, so it reflects the user id and key at the moment
        // parameters are requested.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(StringDecoder.decode("", ""),
                UserManager.instance.getUserId());
        params.put(StringDecoder.decode("", ""), key);
        return params;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public int parseResponse(String str) {
        if (TextUtils.isEmpty(str)) {
            return 2;
        }

        try {
            JSONObject root = new JSONObject(str);
            JSONObject data = root
                    .optJSONObject(StringDecoder.decode("", ""));
            UserInfo2 info = new UserInfo2();
            info.token = data.optString(StringDecoder.decode("", ""));
            data.optInt(StringDecoder.decode("", ""));
            data.optString(StringDecoder.decode("", ""));
            data.optInt(StringDecoder.decode("", ""));

            // Only the token decides the result; when it is empty, body is not set and control
            // falls through to return 2.
            if (!TextUtils.isEmpty(info.token)) {
                body = info;
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    public static class UserInfo2 {
        public String token;
    }
}
