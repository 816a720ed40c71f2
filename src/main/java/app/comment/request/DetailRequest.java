/*
 * Looks up one record for a user id at a signed endpoint and copies fields of the reply's data
 * object into a FileInfo. The FileInfo holds name, path, tag, type, length and offset.
 * parseResponse returns 1 with that FileInfo in body only when the status is 200 and the data
 * object exists. Empty input, any other status, a missing data object or bad JSON return 2 and
 * leave body untouched.
 */
package app.comment.request;

import android.text.TextUtils;

import app.net6.AppConfig;
import app.listener2.Callback;
import app.model8.FileInfo;
import app.net3.ApiManager;
import app.common.util.StringHelper;
import app.util2.ChatUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailRequest extends ApiManager.BaseRequest {

    public String userId;

    public DetailRequest(String userId, Callback listener) {
        super(false);
        this.userId = userId;
        needSign = true;
        this.listener = listener;
    }

    @Override
    public String getBaseUrl() {
        return AppConfig.getRootUrl() + StringHelper.convert("", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringHelper.convert("", ""), userId);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject obj = new JSONObject(response);
            if (obj.optInt(StringHelper.convert("", "")) != 200) {
                return 2;
            }
            JSONObject data = obj.optJSONObject(StringHelper.convert("", ""));
            // A 200 reply without a data object falls through to return 2, like a failed status.
            if (data != null) {
                FileInfo coverInfo = new FileInfo();
                coverInfo.name = data.optString(StringHelper.convert("", ""));
                coverInfo.path = data.optString(StringHelper.convert("", ""));
                coverInfo.tag = data.optString(StringHelper.convert("", ""));
                coverInfo.type = data.optString(StringHelper.convert("", ""));
                // optLong gives 0 for a missing or non-numeric length or offset, and missing text
                // fields come back blank, so a partial data object still yields a FileInfo.
                coverInfo.length = data.optLong(StringHelper.convert("", ""));
                coverInfo.offset = data.optLong(StringHelper.convert("", ""));
                body = coverInfo;
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }
}
