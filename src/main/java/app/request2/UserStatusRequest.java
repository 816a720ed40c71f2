/*
 * Sends a signed request with a target user id and the current user id. The reply is parsed into a
 * Range2: start holds the top-level status and end holds an integer from the nested object. It
 * returns 1 for status 200 and 2 otherwise, including empty responses and malformed JSON. When no
 * listener is passed, a NoopListener is installed.
 */
package app.request2;

import android.text.TextUtils;

import util.strings.StringDecoder;

import app.vcall.ninebeam.VcallUtils;

import app.listener2.Callback;

import app.net3.ApiManager.BaseRequest;
import app.net3.NoopListener;
import app.net3.UserManager;

import app.userlist2.Range2;

import app.util2.ChatUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserStatusRequest extends BaseRequest {
    /**
     * The empty default is overwritten by the constructor, even with null.
     */
    public String userId = "";

    public UserStatusRequest(String userId, Callback listener) {
        super(true);
        this.userId = userId;
        if (listener != null) {
            this.listener = listener;
        } else {
            this.listener = new NoopListener(this);
        }
        this.needSign = true;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap();
        params.put(StringDecoder.decode("", ""), this.userId);
        params.put(StringDecoder.decode("", ""), UserManager.instance.getUserId());
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            int state = jsonObject.optInt(StringDecoder.decode("", ""));
            JSONObject body = jsonObject.optJSONObject(StringDecoder.decode("", ""));
            // The Range2 is built only when the nested object exists. Status 200 with a nested
            // value of 3 gives start 200 and end 3, and a missing nested value reads as 0.
            if (body != null) {
                int errors = body.optInt(StringDecoder.decode("", ""));
                Range2 msg2 = new Range2();
                msg2.start = state;
                msg2.end = errors;
                this.body = msg2;
            }
            // The return depends only on state, so a non-200 reply with a nested object still
            // stores the Range2 but returns 2.
            if (200 == state) {
                return 1;
            }
            return 2;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }
}
