/*
 * Builds a signed request that sends the stored id and the current user id as query parameters,
 * and parses the reply into a theme config. The overridden methods supply the URL, the query
 * string and the response parsing. The parsing fills body only on success.
 */
package app.chat7;

import android.text.TextUtils;

import app.net3.ApiManager;
import app.net3.UserManager;
import app.ui.theme.ThemeConfig;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectRequest extends ApiManager.BaseRequest {
    public final String value;
    public JsonObjectRequest(String sid) {
        super(true);
        this.needSign = true;
        this.value = sid;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        Map<String, String> extras = new HashMap();
        extras.put(StringDecoder.decode("", ""), value);
        extras.put(StringDecoder.decode("", ""), UserManager.INSTANCE.getUserId());
        return ChatUtils.buildQueryString(extras);
    }

    @Override
    public int parseResponse(String data) {
        // Starts at 2, the failure value, so empty input, malformed JSON, a code other than 200 or
        // a missing data object all return it; only a parsed data object switches it to 1.
        int errno = 2;
        if (TextUtils.isEmpty(data)) {
            return errno;
        }

        try {
            JSONObject root = new JSONObject(data);
            int code = root.optInt(StringDecoder.decode("", ""));
            if (code == 200) {
                JSONObject dataObj = root.optJSONObject(StringDecoder.decode("", ""));
                if (dataObj != null) {
                    // The data object is turned back into text because ThemeConfig.fromJson takes
                    // a string, not a JSONObject.
                    this.body = ThemeConfig.fromJson(dataObj.toString());
                    errno = 1;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return errno;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
