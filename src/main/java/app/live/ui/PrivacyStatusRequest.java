/*
 * Sends a request whose extra query string carries the current user id and a one-field JSON
 * object. It parses the response into a PrivacyStatus holding two flags. parseResponse logs each
 * raw response, then returns 1 with that status as body only when the code field is 200 and a data
 * object is present. Every other case returns 2.
 */
package app.live.ui;

import android.text.TextUtils;

import app.listener2.Callback;

import app.net3.ApiManager;

import app.net3.UserManager;

import app.util2.ChatUtils;

import app.vcall.ninebeam.VcallUtils;

import app.logging.FileLogger;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivacyStatusRequest extends ApiManager.BaseRequest {
    public static final String TAG = StringDecoder.decode("", "");

    public PrivacyStatusRequest(Callback callback) {
        super(true);
        this.listener = callback;
    }

    public static class PrivacyStatus {
        public boolean optionA;
        public boolean optionB;
    }

    public String getExtraParams() {
        HashMap<String, String> params = new HashMap();
        params.put(StringDecoder.decode("", ""), UserManager.instance.getUserId());
        // The key for the next entry comes from VcallUtils.putMapEntry, which is also given this
        // same map.
        String str = VcallUtils.putMapEntry("", "", params, StringDecoder.decode("", ""), "", "");
        params.put(str, StringDecoder.decode("", ""));
        // If put throws, the exception is only printed, and the object is still serialized into
        // the parameters.
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode("", ""), "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put(StringDecoder.decode("", ""), json.toString());
        return ChatUtils.buildQueryString(params);
    }

    public String getPath() {
        StringBuilder builder = new StringBuilder();
        return VcallUtils.appendPath(builder, "", "");
    }

    public int parseResponse(String response) {
        FileLogger.logMessage(TAG, StringDecoder.decode("", "") + response);
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(response);
            if (json.optInt(StringDecoder.decode("", "")) == 200) {
                JSONObject data = json.optJSONObject(StringDecoder.decode("", ""));
                if (data != null) {
                    PrivacyStatus privacy = new PrivacyStatus();
                    // Each flag is true only for the integer 1; a missing field reads as 0, and
                    // any other value, such as 2, gives false.
                    privacy.optionA = data.optInt(StringDecoder.decode("", "")) == 1;
                    privacy.optionB = data.optInt(StringDecoder.decode("", "")) == 1;
                    this.body = privacy;
                    return 1;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    public Map<String, String> getParams() { return null; }
}
