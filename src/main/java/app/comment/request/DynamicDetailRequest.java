/*
 * Loads one dynamic by id. getExtraParams sends dynamicId, and parseResponse maps the reply's data
 * field into a DynamicBean with Gson, then passes the same text to the bean's fillOtherData.
 */
package app.comment.request;

import app.util2.ChatUtils;
import app.net6.AppConfig;
import app.listener2.Callback;
import app.logging.FileLogger;
import app.net3.ApiManager;
import app.common.util.StringHelper;

import com.google.gson.Gson;
import com.hl.follow.bean.DynamicBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicDetailRequest extends ApiManager.BaseRequest {

    public String dynamicId;

    public DynamicDetailRequest(String dynamicId, Callback listener) {
        super(false);
        this.dynamicId = dynamicId;
        // The field is declared without an initializer, so this check always creates the Gson that
        // parseResponse uses.
        if (null == gson) gson = new Gson();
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
        params.put(StringHelper.convert("", ""), dynamicId);
        String json = ChatUtils.buildQueryString(params);
        return json;
    }

    @Override
    public int parseResponse(String response) {
        try {
            JSONObject result = new JSONObject(response);
            int code = result.optInt(StringHelper.convert("", ""));
            if (code == 200) {
                String data = result.optString(StringHelper.convert("", ""));
                DynamicBean dynamicBean = gson.fromJson(data, DynamicBean.class);
                // The bean receives the same raw data text after Gson has filled it, so this call
                // must follow fromJson.
                dynamicBean.fillOtherData(data);
                body = dynamicBean;
                return 1;
            }
        } catch (JSONException e) {
            FileLogger.logMessage(StringHelper.convert("", ""), StringHelper.convert("", "") + e + StringHelper.convert("", "") + response);
        }
        // Any non-200 code or parse error returns 4 with the raw reply text in body, where the
        // sibling requests return 2.
        body = response;
        return 4;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    public Gson gson;
}
