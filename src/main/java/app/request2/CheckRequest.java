/*
 * Sends the current user's id, a target uid and a status value to a path under the configured root
 * URL. It then reads a status code from the reply and a result flag from the reply's data object.
 * parseResponse returns 1 only when the code is 200 and the flag is 1. For code 4004 it stores a
 * string from the reply in body before returning 2, and every other case, including empty or
 * malformed replies, also returns 2. The listener is stored as given, with no fallback for null.
 */
package app.request2;

import android.text.TextUtils;

import app.net6.AppConfig;
import keys.KeyJoiner;
import app.listener2.Callback;
import app.net3.ApiManager.BaseRequest;
import app.net3.UserManager;
import app.util2.ChatUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckRequest extends BaseRequest {
    public String uid;
    public int status;

    public CheckRequest(String uid, int status, Callback callback) {
        super(false);
        this.uid = uid;
        this.status = status;
        this.listener = callback;
    }

    @Override
    public String getUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append(AppConfig.getRootUrl());
        sb.append(KeyJoiner.join("", ""));
        return sb.toString();
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        HashMap hashMap = new HashMap();
        // The user id is read from UserManager when getExtraParams runs, not at construction.
        hashMap.put(KeyJoiner.join("", ""), UserManager.instance.getUserId());
        hashMap.put(KeyJoiner.join("", ""), this.uid);
        // status is sent as decimal text, e.g. 3 becomes "3".
        hashMap.put(KeyJoiner.join("", ""), String.valueOf(this.status));
        return ChatUtils.buildQueryString(hashMap);
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            KeyJoiner.join("", "");
            KeyJoiner.join("", "");
            JSONObject json = new JSONObject(response);
            int code = json.optInt(KeyJoiner.join("", ""));
            JSONObject data = json.optJSONObject(KeyJoiner.join("", ""));
            // When data is absent the flag defaults to 1, so a 200 reply with no data object still
            // counts as success; when data is present but lacks the flag, optInt gives 0 and the
            // check fails.
            int result = data != null ? data.optInt(KeyJoiner.join("", "")) : 1;
            if (code == 200 && result == 1) {
                return 1;
            }
            // 4004 is the only failure that records anything in body.
            if (code == 4004) {
                this.body = json.optString(KeyJoiner.join("", ""));
                return 2;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }
}
