/*
 * Builds a signed request that carries one id to one of two endpoint paths chosen by type, and
 * reduces the JSON reply to an int taken from a nested object. The constructor turns signing on
 * and the loading indicator off. getBaseUrl and getExtraParams shape the call. parseResponse
 * leaves its outcome in body and returns 1 on success or 2 otherwise.
 */
package app.comment.request;

import app.net6.AppConfig;
import app.listener2.Callback;
import app.logging.FileLogger;
import app.net3.ApiManager;
import app.common.util.StringHelper;
import app.util2.ChatUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionRequest extends ApiManager.BaseRequest
{
    public int type;

    public String id;
    public ActionRequest(String id, int type, Callback listener)
    {
        super(false);

        this.id = id;
        this.type = type;
        showLoading = false;
        needSign = true;
        this.listener = listener;
    }

    @Override
    public String getBaseUrl()
    {
        // A type of 1 selects the first path; any other value, including 0 or a negative, falls to
        // the second.
        if(type == 1)
            return AppConfig.getRootUrl() + StringHelper.convert("", "");
        else
            return AppConfig.getRootUrl() + StringHelper.convert("", "");
    }

    @Override
    public Map<String, String> getParams()
    {
        // Returns null, so the id is sent only through the query string from getExtraParams.
        return null;
    }

    @Override
    public String getExtraParams()
    {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringHelper.convert("", ""), id);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response)
    {
        try
        {
            JSONObject root = new JSONObject(response);
            // 获取JSON元素的值
            int status = root.optInt(StringHelper.convert("", ""));
            // body holds the raw text first, so a non-200 status still leaves the reply available
            // to the caller.
            body = response;
            if(status == 200)
            {
                JSONObject message = root.optJSONObject(StringHelper.convert("", ""));
                if (message == null) {
                    return 2;
                }
                int result = message.optInt(StringHelper.convert("", ""));
                // On success body becomes a boxed Integer instead of a String; a missing field
                // gives 0 through optInt and still returns 1.
                body = result;
                return 1;
            }
        }

        catch (JSONException e)
        {
            FileLogger.logMessage(StringHelper.convert("", ""), StringHelper.convert("", "") + e + StringHelper.convert("", "")+ response);
        }
        body = response;
        return 2;
    }

    @Override
    public void onError2(Exception exception) {

    }

    @Override
    public void onResponse(JSONObject obj) {
        // Forwards null rather than the parsed object, so the base handling runs without seeing
        // the JSON.
        super.onResponse(null);
    }
}
