/*
 * Sends a single id to one of two signed endpoints chosen by mode, and reads either an int result
 * or a 400 error from the reply. Status 200 puts the int from a nested object into body and
 * returns 1. Status 400 puts an ErrorInfo into body and returns 10. Other statuses and JSON errors
 * return 2.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IdRequest extends ApiManager.BaseRequest
{
    /**
     * 0 selects the first endpoint; any other value selects the second.
     */
    public int mode = 0;
    public static class ErrorInfo
    {
        public int code;
        public String message;
    }

    public String id;

    public IdRequest(int mode, String id, Callback listener)
    {
        super(false);
        this.mode = mode;
        this.id = id;
        showLoading = false;
        needSign = true;
        this.listener = listener;
    }

    @Override
    public String getBaseUrl()
    {
        if(mode == 0)
            return AppConfig.getRootUrl() + StringHelper.convert("", "");
        else
            return AppConfig.getRootUrl() + StringHelper.convert("", "");
    }

    @Override
    public Map<String, String> getParams()
    {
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
            if(status == 200)
            {
                // getJSONObject throws when the field is absent or not an object; the catch below
                // logs it and the method returns 2.
                JSONObject message = root.getJSONObject(StringHelper.convert("", ""));
                if (message == null) {
                    return 2;
                }
                // A missing result field gives 0 through optInt, and the method still returns 1.
                int result = message.optInt(StringHelper.convert("", ""));
                body = result;
                return 1;
            }else if(status == 400){
                ErrorInfo info = new ErrorInfo();
                info.code = root.optInt(StringHelper.convert("", ""));
                // Only code 40002 fills message, from the first array entry; other codes leave
                // message null.
                if (info.code == 40002)
                {
                    JSONArray arr = root.optJSONArray(StringHelper.convert("", ""));
                    if (arr.length() > 0)
                    {
                        info.message = arr.optString(0);
                    }
                }
                body = info;
                // 10 signals a 400 reply with an ErrorInfo in body, which is kept apart from the
                // generic failure 2.
                return 10;
            }

        }
        catch (JSONException e)
        {
            FileLogger.logMessage(StringHelper.convert("", ""), StringHelper.convert("", "") + e + StringHelper.convert("", "")+ response);
        }
        return 2;
    }
}
