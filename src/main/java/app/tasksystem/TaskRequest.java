/*
 * Builds a signed request with an empty extra query and reduces its reply to 1 or 2. The result is
 * 1 only when the status field equals 200 and the data object holds the expected string, which is
 * then stored in body.
 */
package app.tasksystem;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.listener2.Callback;
import app.net3.ApiManager;
import util.strings.StringDecoder;
import app.text.StringConcat;
import app.util2.ChatUtils;

public class TaskRequest extends ApiManager.BaseRequest {

    public TaskRequest(Callback callback) {
        super(true);
        this.listener = callback;
        // Unlike TaskIdRequest, this request sets needSign.
        this.needSign = true;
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
        return ChatUtils.buildQueryString(new HashMap());
    }

    @Override
    public int parseResponse(String json) {
        if (TextUtils.isEmpty(json)) {
            // An empty or null reply fails without being parsed.
            return 2;
        } else {
            try {
                JSONObject root = new JSONObject(json);
                int code = root.optInt(StringDecoder.decode("", ""));
                if (code == 200) {
                    JSONObject data = root.optJSONObject(StringDecoder.decode("", ""));
                    if (data != null) {
                        // getString throws when the field is absent, and the catch turns that into
                        // 2 with body left unset.
                        body = data.getString(StringDecoder.decode("", ""));
                        return 1;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return 2;
        }
    }
}
