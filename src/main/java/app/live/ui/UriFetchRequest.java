/*
 * Request that sends a room id and a user id and expects a URI back. All values go in the extra
 * query string, and getParams returns null. parseResponse logs the raw reply and succeeds only
 * with code 200 and a non-empty string inside the nested object, storing that string as a parsed
 * Uri in body.
 */
package app.live.ui;

import android.net.Uri;
import android.text.TextUtils;

import app.listener2.Callback;
import app.logging.FileLogger;
import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import app.net3.ApiManager;

import org.json.JSONObject;

import app.util2.ChatUtils;

/** Requests a URI for (roomId, userId). */
public class UriFetchRequest extends ApiManager.BaseRequest {

    /**
     * Tag under which parseResponse logs each raw response.
     */
    public static final String logTag = StringDecoder.decode("", "");

    public String userId;
    public String roomId;

    /**
     * The room id comes first, then the user id.
     */
    public UriFetchRequest(String str, String str2, Callback callback) {
        super(true);
        this.roomId = str;
        this.userId = str2;
        this.listener = callback;
    }

    @Override
    public String getBaseUrl() {
        return VcallUtils.appendPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), this.roomId);
        params.put(StringDecoder.decode("", ""), this.userId);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String str) {
        FileLogger.logMessage(logTag, StringDecoder.decode("", "") + str);
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONObject jSONObject = new JSONObject(str);
                if (jSONObject.optInt(StringDecoder.decode("", "")) == 200) {
                    JSONObject optJSONObject = jSONObject.optJSONObject(StringDecoder.decode("", ""));
                    if (optJSONObject != null) {
                        UriResult result = new UriResult();
                        String optString = optJSONObject.optString(StringDecoder.decode("", ""));
                        if (!TextUtils.isEmpty(optString)) {
                            result.uri = Uri.parse(optString);
                            this.body = result;
                            return 1;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 2;
    }

    /**
     * Holds the parsed URI; it is null until parseResponse fills it.
     */
    public static class UriResult {
        public Uri uri;
    }
}
