/*
 * Sends a signed query with an account, a session value and a value copied from the current user's
 * remark field. It then stores one long from the reply's nested object as body. The session value
 * and the app value are both fixed when the request is constructed.
 */
package app.request2;

import android.text.TextUtils;

import app.format2.UiHelper;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.UserManager;
import app.util2.ChatUtils;
import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerTimeRequest2 extends ApiManager.BaseRequest {
    static {
        StringDecoder.decode("", "");
    }

    public String account;
    public String appKey;
    public String sessionKey;

    public ServerTimeRequest2(String account, Callback listener) {
        super(false);
        this.account = account;
        this.sessionKey = StringDecoder.decode("", "");
        // Read once here, so a later change to the user's remark is not seen by this request.
        this.appKey = UserManager.instance.getUser().remark;
        needSign = true;
        this.listener = listener;
    }

    @Override
    public String getUrl() {
        return UiHelper.buildUrl(new StringBuilder(), "", "");
    }

    public Map<String, String> getHeaders() {
        return null;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), account);
        params.put(StringDecoder.decode("", ""), sessionKey);
        params.put(StringDecoder.decode("", ""), appKey);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String body) {
        if (TextUtils.isEmpty(body)) {
            return 2;
        }
        try {
            JSONObject jsonObject = new JSONObject(body);
            // Only status 200 reaches the success path. Every other status, and bad JSON, falls
            // through to 2.
            if (jsonObject.optInt(StringDecoder.decode("", "")) == 200) {
                JSONObject dataObject = jsonObject.optJSONObject(StringDecoder.decode("", ""));
                // body becomes a boxed Long. optLong gives 0 when the field is absent, and the
                // method still returns 1 in that case.
                this.body = dataObject.optLong(StringDecoder.decode("", ""));
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    /** BaseRequest's form of getHeaders: the request's parameter map (none beyond its query). */
    @Override
    public Map<String, String> getParams() {
        return getHeaders();
    }
}
