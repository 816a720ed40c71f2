/*
 * Sends one name/value pair as a signed API request and turns the reply into a status: 1 when the
 * JSON status field is 200, 2 otherwise. The constructor sets needSign and the callback listener.
 * getParams returns null, so the pair travels only in the query string that getExtraParams builds
 * with ChatUtils.buildQueryString.
 */
package app.live.ui5;

import android.text.TextUtils;

import app.net3.ApiManager;

import app.listener2.Callback;

import app.util2.ChatUtils;

import app.text.BuilderUtils;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FormRequest extends ApiManager.BaseRequest {
    public String paramName;
    public String paramValue;

    public FormRequest(String name, String value, Callback callback) {
        super(true);
        this.paramName = name;
        this.paramValue = value;
        this.needSign = true;
        this.listener = callback;
    }

    @Override
    public String getBaseUrl() {
        return BuilderUtils.joinToString(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), paramName);
        params.put(StringDecoder.decode("", ""), paramValue);
        String extraParams = ChatUtils.buildQueryString(params);
        return extraParams;
    }

    @Override
    public int parseResponse(String dataContent) {
        // An empty body is reported as 2 without parsing.
        if (TextUtils.isEmpty(dataContent)) {
            return 2;
        }

        try {
            JSONObject root = new JSONObject(dataContent);
            // optInt gives 0 for a missing or non-numeric field, so such replies also end as 2.
            int status = root.optInt(StringDecoder.decode("", ""));
            if (status == 200) {
                return 1;
            }
        } catch (JSONException e) {
            // Malformed JSON is printed and falls through to 2.
            e.printStackTrace();
        }
        return 2;
     }
}
