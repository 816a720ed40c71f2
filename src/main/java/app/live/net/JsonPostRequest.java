/*
 * Sends the string given at construction as one named value in the extra parameters and keeps the
 * reply as a JSONObject in body.
 */
package app.live.net;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonPostRequest extends ApiManager.BaseRequest {

    /**
     * Raw value to send; getExtraParams sends null or empty as an empty string.
     */
    public String body3;

    public JsonPostRequest(String param, Callback listener) {
        super(false);
        this.body3 = param;
        this.listener = listener;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        Map<String,String> params = new HashMap();
        return params;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> parameters = new HashMap<>();
        // Empty or null body3 becomes "", so the key is always present in the query string.
        parameters.put(StringDecoder.decode("", ""), TextUtils.isEmpty(body3) ? "" : body3);
        return ChatUtils.buildQueryString(parameters);
    }

    @Override
    public int parseResponse(String responseString) {
        // Only an empty or null reply yields 2; any other reply returns 1, even when the JSON
        // parse below throws.
        if (TextUtils.isEmpty(responseString)) {
            return 2;
        }

        try {
            body = new JSONObject(responseString);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return 1;
    }
}
