/*
 * Sends the user id, a payload string and an integer mode as query parameters, and reads back one
 * integer status. body becomes that status, boxed as an Integer, only when a top-level integer
 * field of the reply equals 200.
 */
package app.net8;

import android.text.TextUtils;

import util.strings.StringDecoder;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.UserManager;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusRequest extends ApiManager.BaseRequest {
    public String payload;
    public int mode;

    public StatusRequest(String payload, int mode, Callback callback) {
        super(true);
        this.listener = callback;
        this.payload = payload;
        this.mode = mode;
    }

    @Override
    public int parseResponse(String responseStr) {
        // Starts as 2 and is raised to 1 only on the 200 branch, so empty replies, bad JSON and
        // any other value all return 2.
        int result = 2;
        if (TextUtils.isEmpty(responseStr)) {
            return result;
        }
        try {
            JSONObject json = new JSONObject(responseStr);
            if (json.optInt(StringDecoder.decode("", "")) == 200) {
                json = json.optJSONObject(StringDecoder.decode("", ""));
                // status is 0 when the nested field is missing; the following read is discarded.
                int status = json.optInt(StringDecoder.decode("", ""));
                json.optInt(StringDecoder.decode("", ""));

                body = status;
                result = 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String getPath() {
        return VcallUtils.appendPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        final Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), UserManager.instance.getUserId());
        params.put(StringDecoder.decode("", ""), payload);
        // mode goes in through VcallUtils.putIntEntry, which receives params directly, before the
        // map is turned into the query string.
        VcallUtils.putIntEntry(new StringBuilder(), mode, "", params, StringDecoder.decode("", ""));
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
