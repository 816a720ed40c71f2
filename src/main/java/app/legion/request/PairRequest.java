/*
 * Sends a key and a value as two query parameters, with a Callback attached as listener, and keeps
 * the reply's data object as the body. A status other than 200, a missing data object or
 * unparseable JSON returns 2; otherwise it returns 1.
 */
package app.legion.request;

import app.net3.ApiManager;
import app.util2.ChatUtils;
import app.listener2.Callback;
import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PairRequest extends ApiManager.BaseRequest {

    public final String key;
    public final String value;

    /**
     * This is the only constructor and it requires a callback, unlike the requests that also offer
     * a constructor without one.
     */
    public PairRequest(String key, String value, Callback callback) {
        super(true);
        this.needSign = true;
        this.key = key;
        this.value = value;
        this.listener = callback;
    }

    @Override
    public int parseResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            int code = json.optInt(StringDecoder.decode("", ""));
            if (code != 200) {
                return 2;
            }
            JSONObject data = json.optJSONObject(StringDecoder.decode("", ""));
            if (data == null) {
                return 2;
            }
            // The data object is stored as it is; no field inside it is checked here.
            body = data;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public String getUrl() {
        return StringHelper.concat(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> map = new HashMap<>();
        // The field values are sent, each under its own decoded parameter name.
        map.put(StringDecoder.decode("", ""), key);
        map.put(StringDecoder.decode("", ""), value);
        return ChatUtils.buildQueryString(map);
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
