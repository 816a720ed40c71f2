/*
 * Request aimed at a path under the configured root URL, with query parameters taken from a JSON
 * object string, that keeps the raw response as its body. Each top-level key becomes one
 * parameter, its value converted by String.valueOf, so nested objects or arrays are sent as their
 * JSON text. parseResponse keeps the response unchanged and always returns 1.
 */
package app.request10;

import app.format2.UiHelper;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.net6.AppConfig;
import app.util2.ChatUtils;
import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request whose extra parameters come from a JSON object string.
 */
public class JsonParamRequest extends ApiManager.BaseRequest {
    public String path;
    public String params;

    public JsonParamRequest(String params, String path, Callback callback) {
        super(true);
        this.path = path;
        this.params = params;
        this.listener = callback;
    }

    @Override
    public String getUrl() {
        return AppConfig.getRootUrl() + StringDecoder.decode("", "") + path;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> extras = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(params);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // String.valueOf turns JSON null into "null" and numbers into their decimal text.
                String value = String.valueOf(jsonObject.get(key));
                extras.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String query = ChatUtils.buildQueryString(extras);
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        return query;
    }

    @Override
    public int parseResponse(String response) {
        UiHelper.decodeAll("", "", "",
                "", "", "");
        this.body = response;
        return 1;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

}
