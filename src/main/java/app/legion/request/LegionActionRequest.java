/*
 * Signed request that sends one key and one value as query parameters and keeps the response's
 * data object when the call succeeds. The base request builds the call from getUrl and
 * getExtraParams, then hands the raw response text to parseResponse. parseResponse returns 1 after
 * storing the data object in body. It returns 2 when the error code is not 200, when the data
 * object is absent, or when the text is not valid JSON.
 */
package app.legion.request;

import app.net3.ApiManager;

import app.util2.ChatUtils;

import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LegionActionRequest extends ApiManager.BaseRequest {

    public final String key;
    public final String value;

    public LegionActionRequest(String key, String value) {
        super(true);
        this.key = key;
        this.value = value;
        this.needSign = true;
    }

    @Override
    public String getUrl() {
        return VcallUtils.appendPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        Map<String, String> p = new HashMap<>();
        p.put(StringDecoder.decode("", ""), key);
        p.put(StringDecoder.decode("", ""), value);
        return ChatUtils.buildQueryString(p);
    }

    @Override
    public int parseResponse(String response) {
        final String errCodeKey = StringDecoder.decode("", "");
        final String dataKey = StringDecoder.decode("", "");

        try {
            JSONObject json = new JSONObject(response);

            int errCode = json.optInt(errCodeKey);
            // optInt yields 0 when the code field is missing, so a response without one fails
            // here.
            if (errCode != 200) return 2;

            JSONObject data = json.optJSONObject(dataKey);
            if (data == null) return 2;

            body = data;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    @Override
    public Map<String, String> getParams() {
        // No separate parameter map is supplied; the key and value are sent only through
        // getExtraParams.
        return null;
    }
}
