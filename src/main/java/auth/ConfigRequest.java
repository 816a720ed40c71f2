/*
 * Request with no parameters, whose parser takes one integer out of a nested JSON object and
 * stores it in body. parseResponse returns 1 on success and 2 when the response is empty, is not
 * valid JSON, or lacks the nested key.
 */
package auth;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.vcall.ninebeam.VcallUtils;

import app.text.TextDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigRequest extends ApiManager.BaseRequest {

    public ConfigRequest(Callback listener) {
        super(true);
        this.listener = listener;
    }

    @Override
    public String getPath() {
        return VcallUtils.appendPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        final Map<String, String> params = new HashMap<>();
        return params;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }

        try {
            // get throws JSONException when the key is absent, and the catch turns that into
            // failure code 2.
            JSONObject dataJo = (JSONObject) new JSONObject(response).get(TextDecoder.decode("", ""));
            if (
                    dataJo != null) {
                // optInt gives 0 when the field is missing or not numeric, so the request still
                // counts as a success and stores 0.
                body = dataJo.optInt(TextDecoder.decode("", ""), 0);
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }
}
