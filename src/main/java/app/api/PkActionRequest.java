/*
 * Sends an action type and an action value as extra parameters. It reports success only when one
 * string field of the reply equals a fixed expected string. getParams returns null, so both values
 * travel through getExtraParams.
 */
package app.api;

import android.text.TextUtils;

import app.net3.ApiManager.BaseRequest;
import util.strings.StringDecoder;
import app.vcall.ninebeam.VcallUtils;
import app.util2.ChatUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PkActionRequest extends BaseRequest {
    public String actionType;
    public String actionValue;

    public PkActionRequest(String str, String str2) {
        super(true);
        this.actionType = str;
        this.actionValue = str2;
        this.needSign = true;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decrypt("", ""), actionType);
        params.put(StringDecoder.decrypt("", ""), actionValue);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String str) {
        if (TextUtils.isEmpty(str)) {
            return 2;
        }
        try {
            // optString gives an empty string for a missing key, so equals is never called on
            // null. Any other value returns 2, as do empty input and unparsable JSON.
            if (new JSONObject(str).optString(StringDecoder.decrypt("", "")).equals(StringDecoder.decrypt("", ""))) {
                return 1;
            }
            return 2;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
