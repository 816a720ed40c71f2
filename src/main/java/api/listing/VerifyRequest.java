/*
 * Sends an anchor id and a task id as the parameter map. It reads a status, a retry value and a
 * message from the reply's inner object into a VerifyResult stored in body. It returns 1 when the
 * inner object exists and 2 on an empty reply or a parse failure.
 */
package api.listing;

import android.text.TextUtils;

import app.lang.KeyCombiner;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** Reports the anchor's excitation task as done and reads back its state (1 done, 2 already done). */
public class VerifyRequest extends ApiManager.BaseRequest {

    public String anchorId;
    public String taskId;

    public VerifyRequest(String anchorId, String taskId, Callback listener) {
        super(true);
        this.anchorId = anchorId;
        this.taskId = taskId;
        this.listener = listener;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put(KeyCombiner.combine("", ""), anchorId);
        map.put(KeyCombiner.combine("", ""), taskId);
        return map;
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(response).getJSONObject(KeyCombiner.combine("", ""));
            VerifyResult result = new VerifyResult();
            // parseResponse returns 1 whatever status holds, so callers must read status to learn
            // the outcome; an absent field gives 0.
            result.status = json.optInt(KeyCombiner.combine("", ""));
            result.retryAfter = json.optInt(KeyCombiner.combine("", ""));
            // optString gives an empty string rather than null when the field is absent.
            result.message = json.optString(KeyCombiner.combine("", ""));
            this.body = result;
            return 1;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 2;
    }

    public static class VerifyResult {
        public int status;
        public int retryAfter;
        public String message;
    }
}
