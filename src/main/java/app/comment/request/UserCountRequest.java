/*
 * Fetches a single count with no parameters of its own. On a 200 reply whose data object exists,
 * it wraps data's count field in a CountResult stored in body.
 */
package app.comment.request;

import android.text.TextUtils;

import app.util2.ChatUtils;
import app.net6.AppConfig;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.common.util.StringHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserCountRequest extends ApiManager.BaseRequest {

    // 无参数

    public UserCountRequest(Callback listener) {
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
        return ChatUtils.buildQueryString(new HashMap<String, String>());
    }

    @Override
    public int parseResponse(String response) {
        // A null or empty reply returns 2 before any parsing.
        if (TextUtils.isEmpty(response)) return 2;
        try {
            JSONObject result = new JSONObject(response);
            int code = result.optInt(StringHelper.convert("", ""));
            if (code != 200) return 2;

            JSONObject data = result.optJSONObject(StringHelper.convert("", ""));
            // A 200 reply without data returns 2. A data object that lacks the count field gives a
            // count of 0 and still returns 1.
            if (data != null) {
                CountResult countResult = new CountResult();
                countResult.count = data.optInt(StringHelper.convert("", ""));
                body = countResult;
                return 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 2;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    public static class CountResult {
        public int count;
    }
}
