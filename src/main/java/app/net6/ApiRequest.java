/*
 * Sends one message text as a signed request to a path under AppConfig's root URL, and parses the
 * JSON reply into a ResponseData. The text travels as a single-entry query string from
 * getExtraParams, and getParams contributes nothing. parseResponse returns 1 on success, after
 * putting the parsed ResponseData in the inherited body field, and 2 on every failure.
 */
package app.net6;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.listener2.Callback;
import app.logging.FileLogger;
import app.net3.ApiManager;
import app.util2.ChatUtils;
import util.strings.StringDecoder;

public class ApiRequest extends ApiManager.BaseRequest {
    public static final String TAG = StringDecoder.decode("", "");

    public String content;

    public static class ResponseData {
        public String data;
    }

    public ApiRequest(String message, final Callback listener) {
        super(true);
        this.listener = listener;
        this.content = message;
        // Sets the inherited needSign flag for this request.
        needSign = true;
    }

    @Override
    public String getPath() {
        // The decoded path segment depends on whether ChatUtils is initialized.
        String path = StringDecoder.decode(ChatUtils.initialized ? "" : "", "");
        String url = AppConfig.getRootUrl() + path;
        return url;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        // The message content is the only entry, so the query string holds exactly one pair.
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode("", ""), content);
        String queryString = ChatUtils.buildQueryString(map);
        return queryString;
    }

    @Override
    public int parseResponse(String response) {
        FileLogger.logMessage(TAG, StringDecoder.decode("", "") + response);
        // An empty or null reply counts as failure (2), and nothing is parsed.
        if (TextUtils.isEmpty(response)) {
            return 2;
        }

        try {
            JSONObject json = new JSONObject(response);
            // optInt yields 0 when the code field is absent, so a reply without it falls through
            // to the failure result 2.
            int code = json.optInt(StringDecoder.decode("", ""));
            if (code == 200) {
                JSONObject data = json.optJSONObject(StringDecoder.decode("", ""));
                if (data != null) {
                    ResponseData respData = new ResponseData();
                    // optString yields an empty string when the field is absent, so success still
                    // stores a non-null string.
                    respData.data = data.optString(StringDecoder.decode("", ""));
                    this.body = respData;
                    return 1;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return 2;
    }
}
