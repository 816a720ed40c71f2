/*
 * Builds a request whose query string carries one signed key and whose reply is read as a JSON
 * object that holds a nested object with one string value. parseResponse copies that value into a
 * ConfigResult, stores it as body and returns 1. It returns 2 when the text is empty or is not
 * valid JSON. The constructor keeps the listener for the base request.
 */
package app.net.json;

import android.text.TextUtils;

import app.net3.ApiManager;

import app.format2.UiHelper;

import app.listener2.Callback;

import app.util2.ChatUtils;

import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigRequest extends ApiManager.BaseRequest {

    /**
     * The only result holder this request fills; parseResponse creates a new one for each
     * successful parse.
     */
    public static class ConfigResult {
        public String value;
    }

    @Override
    public int parseResponse(String response) {
        // TextUtils.isEmpty is true for null as well as for "", so JSONException can only come
        // from malformed text.
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject object = new JSONObject(response);
            ConfigResult configResult = new ConfigResult();
            JSONObject innerObj = object.optJSONObject(StringDecoder.decode("", ""));
            configResult.value = innerObj.optString(StringDecoder.decode("", ""));
            // body is assigned only on the success path, so after a 2 it keeps whatever it held
            // before.
            this.body = configResult;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return 2;
    }

    @Override
    public String getPath() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return new HashMap<>();
    }

    @Override
    public String getExtraParams() {
        String sign;
        HashMap<String, String> params = new HashMap<>();
        // putAndBuild fills params and returns the key under which sign is stored next.
        final String KEY_R = UiHelper.putAndBuild("", "", params, StringDecoder.decode("", ""), "", "");
        sign = StringDecoder.decode("", "");

        params.put(KEY_R, sign);
        return ChatUtils.buildQueryString(params);
    }

    public ConfigRequest(Callback listener) {
        super(false);
        this.listener = listener;
    }
}
