/*
 * Sends a text value and a boolean flag as a form-encoded request. It reports 1 when the reply's
 * status field equals 200 and 2 otherwise. On a non-200 reply, an error message from a nested
 * object is left in body for the listener.
 */
package request2;

import android.text.TextUtils;

import app.format2.UiHelper;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.util2.FormEncoder;

import keys.KeyJoiner;

import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StringPostRequest extends ApiManager.BaseRequest {

    public String text = "";
    public boolean flag;

    public StringPostRequest(String text, boolean flag, Callback callback) {
        super(false);
        this.text = text;
        this.flag = flag;
        this.listener = callback;
    }

    @Override
    public String getUrl() {
        StringBuilder builder = new StringBuilder();
        builder.append(UiHelper.buildUrl(new StringBuilder(),"",""));
        return builder.toString();
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put(KeyJoiner.key("",""), this.text);
        String key = KeyJoiner.key("","");
        // The flag is sent as the integer 1 or 0 under the second key.
        VcallUtils.putIntEntry(new StringBuilder(), this.flag ? 1 : 0, "", param, key);
        return FormEncoder.buildQueryString(param);
    }

    @Override
    public int parseResponse(String result) {
        // An empty or null reply counts as a failure without being parsed.
        if (TextUtils.isEmpty(result)) {
            return 2;
        }

        try {
            JSONObject json = new JSONObject(result);
            int errno = json.optInt(KeyJoiner.key("",""));
            if (errno == 200) {
                return 1;
            } else {
                JSONObject errorJson = json.optJSONObject(KeyJoiner.key("",""));
                // If the error object is missing, body holds an empty string rather than null.
                this.body = errorJson != null ? errorJson.optString(KeyJoiner.key("","")) : "";
            }

            return 2;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
