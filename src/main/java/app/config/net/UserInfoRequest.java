/*
 * Requests a path under the configured root URL with an empty query string and parses the reply
 * into a UserInfoResult holding a code and a message. parseResponse needs a nested data object:
 * its presence yields 1 with the result in body. An empty reply, a missing data object or
 * malformed JSON yields 2.
 */
package app.config.net;

import android.text.TextUtils;

import app.common.util.StringHelper;
import app.listener2.Callback;
import app.net3.ApiManager.BaseRequest;
import app.net6.AppConfig;
import app.util2.ChatUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoRequest extends BaseRequest {

    /**
     * The listener is assigned as given, with no NoopListener fallback, so a null stays null;
     * requestMode is set to 1.
     */
    public UserInfoRequest(Callback listener, String token) {
        super(false);
        this.listener = listener;
        requestMode = 1;
    }

    @Override
    public String getUrl() {
        return AppConfig.getRootUrl() + StringHelper.convert("", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        // The map stays empty, so the query string is whatever buildQueryString produces for no
        // entries.
        Map<String, String> params = new HashMap<>();
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }

        try {
            JSONObject root = new JSONObject(response);

            JSONObject data = root.optJSONObject(StringHelper.convert("", ""));
            if (data == null) {
                return 2;
            }

            UserInfoResult tokenResult = new UserInfoResult();
            // Both code and message come from the data object, not the top level. optInt gives 0
            // and optString an empty string when a field is absent.
            tokenResult.code = data.optInt(StringHelper.convert("", ""));
            tokenResult.message = data.optString(StringHelper.convert("", ""));
            body = tokenResult;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return 2;
    }

    public static class UserInfoResult {
        public int code;
        public String message;
    }
}
