/*
 * Queries the newcomer status endpoint with no query parameters and reduces the reply to a code.
 * It returns 1 when the JSON status field equals 200 and 2 otherwise. No body is stored, so
 * callers learn only success or failure.
 */
package newcomer;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.net6.AppConfig;
import app.common.util.StringHelper;
import app.util2.ChatUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新人状态请求
 *
 * Newcomer State Request
 */

public class NewcomerStatusRequest extends ApiManager.BaseRequest {

    public NewcomerStatusRequest(Callback externalCallback) {
        super(false);
        this.listener = externalCallback;
    }

    /**
     * 请求地址
     * String URL
     */

    @Override
    public String getUrl() {
        return AppConfig.getRootUrl() + StringHelper.convert("", "");
    }

    /**
     * 请求参数
     * extra params
     */

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        return ChatUtils.buildQueryString(params);
    }

    /**
     * 响应数据
     */

    @Override
    public int parseResponse(String data) {
        if (TextUtils.isEmpty(data)) {
            return 2;
        }

        try {
            JSONObject jsonObject = new JSONObject(data);
            // optInt gives 0 for a missing or non-numeric status, which leads to 2.
            int status = jsonObject.optInt(StringHelper.convert("", ""));
            if (status == 200) {
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return 2;
    }

    /**
     * 参数
     */

    @Override
    public Map<String, String> getParams() {
        return null;
    }

}
