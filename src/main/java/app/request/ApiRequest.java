/*
 * Describes one network request for ApiManager. It carries two caller-supplied strings, exposes
 * them as the request's parameter map, and turns the JSON reply into a ResultInfo stored in the
 * inherited body field. parseResponse returns 1 when the reply was read and 2 for empty text or
 * malformed JSON.
 */
package app.request;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;

import app.text.StringConcat;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import util.strings.StringDecoder;

public class ApiRequest extends ApiManager.BaseRequest {

    public String firstValue;

    public String secondValue;

    /**
     * Both values and the callback are stored as given. A null value is kept and later put into
     * the parameter map unchanged, since HashMap accepts null values.
     */
    public ApiRequest(String firstValue, String secondValue, Callback listener) {
        super(false);
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.listener = listener;
    }

    @Override
    public String buildUrl() {
        StringBuilder sb = new StringBuilder();
        return StringConcat.build(sb, "", "");
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // Each value goes under its own decoded key. If two keys were equal, the second put would
        // replace the first.
        params.put(StringDecoder.decode("" , ""), firstValue);
        params.put(StringDecoder.decode("" , ""), secondValue);
        return params;
    }

    @Override
    public int parseResponse(String str) {
        if (TextUtils.isEmpty(str)) {
            return 2;
        }

        try {
            JSONObject true_body = new JSONObject(str);
            JSONObject content_obj = true_body.optJSONObject(StringDecoder.decode("" , ""));
            ResultInfo info = new ResultInfo();
            // optInt yields 0 when a field is missing or cannot be read as a number. So an absent
            // code or total becomes 0 rather than an error.
            info.code = content_obj.optInt(StringDecoder.decode("" , ""));
            info.total = content_obj.optInt(StringDecoder.decode("" , ""));
            content_obj.optInt(StringDecoder.decode("" , ""));
            content_obj.optInt(StringDecoder.decode("" , ""));
            body = info;
            return 1;
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return 2;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    public static class ResultInfo {
        public int code;
        public int total;
    }
}
