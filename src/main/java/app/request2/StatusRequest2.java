/*
 * Sends the current user id and a caller-supplied path value as a signed query string to a fixed
 * path under the root URL. It reports 1 only when the reply's status is 200. Any other status,
 * empty text or malformed JSON gives 2, and body is never set. The base-class flag comes from the
 * caller, and the listener is stored without a fallback for null.
 */
package app.request2;

import android.text.TextUtils;

import app.net6.AppConfig;
import app.listener2.Callback;
import app.net3.ApiManager.BaseRequest;
import app.net3.UserManager;
import util.strings.StringDecoder;
import app.util2.ChatUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusRequest2 extends BaseRequest {
    public String path;

    public StatusRequest2(boolean flag, String path, Callback callback) {
        super(flag);
        // path is not used by getUrl; it is sent only as a parameter through getExtraParams.
        this.path = path;
        this.listener = callback;
        this.needSign = true;
    }

    @Override
    public String getUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append(AppConfig.getRootUrl());
        sb.append(StringDecoder.decode("", ""));
        return sb.toString();
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        HashMap hashMap = new HashMap();
        // Concatenating with "" turns the user id into text; a null id becomes "null".
        hashMap.put(StringDecoder.decode("", ""), "" + UserManager.instance.getUserId());
        com.android.billingclient.api.c_2.z(new StringBuilder(), this.path, "", hashMap, StringDecoder.decode("", ""));
        return ChatUtils.buildQueryString(hashMap);
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            // Only the status code is read; the rest of the reply is ignored.
            int code = new JSONObject(response).optInt(StringDecoder.decode("", ""));
            if (code == 200) {
                return 1;
            }
            return 2;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }
}
