/*
 * Sends a token to one of two server paths chosen by mode. The token is the only query entry, and
 * getParams supplies no parameters. parseResponse reads one integer from the reply. 200 means
 * success (1); any other value, an empty reply or unparsable JSON means failure (2).
 */
package app.feed.handlers;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import util.strings.StringDecoder;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

public class StatusRequest extends ApiManager.BaseRequest {
    public int mode;
    public String token;

    public StatusRequest(String token, int mode, Callback listener) {
        super(true);
        this.token = token;
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public String getPath() {
        // Only mode 1 takes the first path; every other value takes the second.
        if (mode == 1) {
            return VcallUtils.buildPath(new StringBuilder(), "", "");
        } else {
            return VcallUtils.buildPath(new StringBuilder(), "", "");
        }
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> list2 = new HashMap<>();
        list2.put(StringDecoder.decode("", ""), token);
        return ChatUtils.buildQueryString(list2);
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public int parseResponse(String str) {
        if (TextUtils.isEmpty(str)) {
            return 2;
        }

        int code;
        try {
            JSONObject json = new JSONObject(str);
            // optInt gives 0 for a missing or non-numeric field, and 0 then counts as failure.
            code = json.optInt(StringDecoder.decode("", ""));
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
        // For example, 200 gives 1, and 404 or 0 gives 2.
        return code == 200 ? 1 : 2;
    }
}
