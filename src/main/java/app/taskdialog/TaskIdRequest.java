/*
 * Builds the request that claims a finished task's reward. The task id is the only entry in the
 * query string, and the reply becomes 1 when its status field equals 200 and 2 otherwise.
 */
package app.taskdialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.listener2.Callback;
import app.net3.ApiManager;
import util.strings.StringDecoder;
import app.text.StringConcat;
import app.util2.ChatUtils;

public class TaskIdRequest extends ApiManager.BaseRequest {
    /**
     * Comes from TaskRewardDialog.taskUrl, which the dialog takes from its item's content id.
     */
    public String taskId;

    public TaskIdRequest(String taskId, Callback callback) {
        super(true);
        this.taskId = taskId;
        this.listener = callback;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getBaseUrl() {
        return StringConcat.build(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        HashMap map = new HashMap();
        map.put(StringDecoder.decode("", ""), this.taskId);
        return ChatUtils.buildQueryString(map);
    }

    @Override
    public int parseResponse(String data) {
        try {
            JSONObject json = new JSONObject(data);
            int code = json.optInt(StringDecoder.decode("", ""));
            return code == 200 ? 1 : 2;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }
}
