/*
 * Requests one text value with no parameters of its own. On a 200 reply, it puts a string read
 * from the nested data object into body.
 */
package app.comment.request;

import app.util2.ChatUtils;
import app.net6.AppConfig;
import app.listener2.Callback;
import app.logging.FileLogger;
import app.net3.ApiManager;
import app.common.util.StringHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchTextRequest extends ApiManager.BaseRequest {

    public FetchTextRequest(Callback listener) {
        super(false);
        this.needSign = true;
        this.listener = listener;
    }

    @Override
    public String getUrl() {
        return AppConfig.getRootUrl() + StringHelper.convert("", "");
    }

    @Override
    public String getExtraParams() {
        // The empty map still goes through buildQueryString, so the extra parameters are whatever
        // that helper produces when there are no entries.
        return ChatUtils.buildQueryString(new HashMap<String, String>());
    }

    @Override
    public int parseResponse(String response) {
        try {
            JSONObject result = new JSONObject(response);
            int code = result.optInt(StringHelper.convert("", ""));
            if (code == 200) {
                JSONObject data = result.optJSONObject(StringHelper.convert("", ""));
                // A 200 reply without a data object returns 2. If data exists but lacks the field,
                // optString gives an empty string and the result is still 1.
                if (data == null) return 2;
                body = data.optString(StringHelper.convert("", ""));
                return 1;
            }
        } catch (JSONException e) {
            FileLogger.logMessage(StringHelper.convert("", ""), StringHelper.convert("", "") + e + StringHelper.convert("", "") + response);
        }
        return 2;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
