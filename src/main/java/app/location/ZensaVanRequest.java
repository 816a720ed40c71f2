/*
 * Requests data for one task id and sends the id and the value of getBaseUrl as query parameters.
 * On status 200, the whole raw reply string, not just a sub-object, goes to
 * TaskSystemBannerData.parse, and the result becomes body.
 */
package app.location;

import android.text.TextUtils;

import com.valnelor.tasksystem.banner.TaskSystemBannerData;

import app.listener2.Callback;
import app.net3.ApiManager;
import util.strings.StringDecoder;
import app.util2.FormEncoder;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZensaVanRequest extends ApiManager.BaseRequest {
    public int taskId;

    public ZensaVanRequest(int taskId, Callback callback) {
        super(false);
        this.taskId = taskId;
        // There is no NoopListener fallback; a null callback leaves listener null.
        this.listener = callback;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        HashMap extraParams = new HashMap<>();
        String key = StringDecoder.decode("", "");
        VcallUtils.putIntEntry(new StringBuilder(), this.taskId, "", extraParams, key);
        // getBaseUrl is inherited from the base request, and its value is sent as an ordinary
        // parameter.
        extraParams.put(StringDecoder.decode("", ""), getBaseUrl());
        return FormEncoder.buildQueryString(extraParams);
    }

    @Override
    public int parseResponse(String str) {
        if (TextUtils.isEmpty(str)) {
            return 2;
        }
        try {
            // A non-200 status and malformed JSON both end at return 2.
            if (new JSONObject(str).optInt(StringDecoder.decode("", "")) == 200) {
                this.body = TaskSystemBannerData.parse(str);
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
