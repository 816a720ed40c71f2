/*
 * API request that sends a key, a value, an index and a mode as an extra query string built from a
 * HashMap. On reply it stores the whole parsed JSON object as its body.
 */
package jsonrequest;

import android.text.TextUtils;

import app.util2.ChatUtils;
import util.strings.StringDecoder;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamRequest extends ApiManager.BaseRequest {
    public String key;
    public int index;
    public String value;
    /**
     * Defaults to 1 and is not set by the constructor, so a caller needing another mode must
     * assign it before getExtraParams runs.
     */
    public int mode = 1;

    public ParamRequest(String key, int index, String value, Callback callback) {
        super(true);
        this.key = key;
        this.index = index;
        this.value = value;
        this.listener = callback;
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> params = new HashMap<>();
        String modeKey = StringDecoder.decode("", "");
        // mode and index are ints and go through appendAndPut with a StringBuilder, while key and
        // value are put as given.
        VcallUtils.appendAndPut(new StringBuilder(), mode, "", params, modeKey);
        params.put(StringDecoder.decode("", ""), key);
        params.put(StringDecoder.decode("", ""), value);
        String indexKey = StringDecoder.decode("", "");
        VcallUtils.appendAndPut(new StringBuilder(), index, "", params, indexKey);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public String getPath() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(response);
            json.optJSONObject(StringDecoder.decode("", ""));
            // Any well-formed JSON object counts as success whatever its contents; only an empty
            // response or a parse error returns 2.
            this.body = json;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }
}
