/*
 * Sends the single value it holds as a one-entry query string and checks only the reply's status.
 * parseResponse returns 1 for JSON with status 200 and 2 otherwise, leaving body untouched.
 */
package app.vcall.net;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.util2.ChatUtils;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SingleValueRequest extends ApiManager.BaseRequest {
    /**
     * Public, and read when getExtraParams builds the query, not at construction.
     */
    public String value;

    public SingleValueRequest(String value, Callback callback) {
        super(true);
        this.value = value;
        this.listener = callback;
    }

    @Override
    public String getBaseUrl() {
        StringBuilder baseSb = new StringBuilder();
        baseSb.append("");
        baseSb.append("");
        return baseSb.toString();
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(StringDecoder.decode("", ""), value);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String responseBody) {
        if (TextUtils.isEmpty(responseBody)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(responseBody);

            // optInt gives 0 for a missing status. Any exception from JSON parsing is swallowed
            // and also ends in 2.
            int status = json.optInt(StringDecoder.decode("", ""));
            if (status == 200) {
                return 1;
            }
        } catch (Exception e) {
        }
        return 2;
    }
}
