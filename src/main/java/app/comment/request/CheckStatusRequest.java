/*
 * Sends one signed request that carries targetId as its only query parameter, and reduces the
 * server's reply to a status number. getUrl and getExtraParams describe the call, and
 * parseResponse reads the raw reply text without ever setting body. targetId is passed only
 * through the query string built in getExtraParams.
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

public class CheckStatusRequest extends ApiManager.BaseRequest {

    public String targetId;

    public CheckStatusRequest(String targetId, Callback listener) {
        super(false);
        this.targetId = targetId;
        this.needSign = true;
        this.listener = listener;
    }

    @Override
    public String getUrl() {
        return AppConfig.getRootUrl() + StringHelper.convert("", "");
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringHelper.convert("", ""), targetId);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {
        try {
            JSONObject result = new JSONObject(response);
            int code = result.optInt(StringHelper.convert("", ""));
            // Only a top-level code of exactly 200 yields 1. A missing code reads as 0 through
            // optInt and falls to 2, like any other value.
            if (code != 200) return 2;
        } catch (JSONException e) {
            FileLogger.logMessage(StringHelper.convert("", ""), StringHelper.convert("", "") + e + StringHelper.convert("", "") + response);
            return 2;
        }
        return 1;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
