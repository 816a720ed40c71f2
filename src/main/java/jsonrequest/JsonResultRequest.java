/*
 * Signed API request with no query or extra parameters whose parseResponse turns a JSON reply into
 * a ResultData body, returning 1 on success and 2 otherwise.
 */
package jsonrequest;

import android.text.TextUtils;

import app.text.KeyDecoder;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.vcall.ninebeam.VcallUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonResultRequest extends ApiManager.BaseRequest {

    @Override
    public String getPath() {
        return VcallUtils.appendPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(response);
            int code = json.optInt(KeyDecoder.decode("", ""));
            // Only a code of 200 with a data object counts as success; code 500, or 200 without
            // the data object, falls through to return 2 and leaves body unset.
            if (code == 200) {
                JSONObject data = json.optJSONObject(KeyDecoder.decode("", ""));
                if (data != null) {
                    ResultData result = new ResultData();
                    // success is true only when the field is exactly 1; 0, 2 or an absent field
                    // give false.
                    result.success = data.optInt(KeyDecoder.decode("", "")) == 1;
                    result.message = data.optString(KeyDecoder.decode("", ""));
                    this.body = result;
                    return 1;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    public static class ResultData {
        public boolean success;
        public String message;
    }

    public JsonResultRequest(Callback callback) {
        super(true);
        listener = callback;
        needSign = true;
    }
}
