/*
 * Builds a signed request that carries a user id, a token and a channel as an encoded query
 * string, and turns the JSON reply into a UserInfo2 held in body. The constructor fixes the three
 * values and the listener. getUrl and getExtraParams describe the call, and getParams returns
 * null, so all input goes through getExtraParams. parseResponse returns 1 after filling body, or 2
 * when the reply is empty, has a status other than 200, lacks a nested object or cannot be parsed;
 * in those cases body is left untouched.
 */
package app.request2;

import android.text.TextUtils;

import app.format2.UiHelper;
import app.listener2.Callback;
import app.net3.ApiManager.BaseRequest;
import app.net3.NoopListener;
import util.strings.StringDecoder;
import app.util2.ChatUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthRequest extends BaseRequest {
    public final String userId;
    public final String token;
    public final String channel;

    /**
     * Result holder filled by parseResponse: name, detail and type come from an object nested
     * inside data, while state is read from data itself.
     */
    public static class UserInfo2 {
        public String name;
        public String detail;
        public int type;
        public int state;
    }

    /**
     * A null callback is replaced by a NoopListener bound to this request, so listener is never
     * null after construction; needSign is set for every instance.
     */
    public AuthRequest(String userId, String token, String channel, Callback callback) {
        super(false);
        this.userId = userId;
        this.token = token;
        this.channel = channel;
        this.needSign = true;
        if (callback != null) {
            this.listener = callback;
        } else {
            this.listener = new NoopListener(this);
        }
    }

    @Override
    public String getUrl() {
        return UiHelper.buildUrl(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        // Raw HashMap keyed by decoded names; ChatUtils.buildQueryString turns the three entries
        // into the string returned here.
        HashMap hashMap = new HashMap();
        hashMap.put(StringDecoder.decode("", ""), this.userId);
        hashMap.put(StringDecoder.decode("", ""), this.token);
        hashMap.put(StringDecoder.decode("", ""), this.channel);
        return ChatUtils.buildQueryString(hashMap);
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(response);
            // Each level is checked in turn: a status other than 200, a missing data object or a
            // missing inner object each return 2 before any field is read.
            if (json.optInt(StringDecoder.decode("", "")) != 200) {
                return 2;
            }
            JSONObject data = json.optJSONObject(StringDecoder.decode("", ""));
            if (data == null) {
                return 2;
            }
            JSONObject info = data.optJSONObject(StringDecoder.decode("", ""));
            if (info == null) {
                return 2;
            }
            UserInfo2 userInfo = new UserInfo2();
            info.optLong(StringDecoder.decode("", ""));
            // optString and optInt give defaults ("" and 0) for absent keys instead of throwing,
            // so a partly filled inner object still returns 1.
            userInfo.detail = info.optString(StringDecoder.decode("", ""));
            userInfo.name = info.optString(StringDecoder.decode("", ""));
            userInfo.type = info.optInt(StringDecoder.decode("", ""));
            // state is read from data, one level above the other three fields.
            userInfo.state = data.optInt(StringDecoder.decode("", ""));
            this.body = userInfo;
            return 1;
        } catch (JSONException e) {
            // Malformed JSON lands here and maps to 2, the same result as an error status.
            StringDecoder.decode("", "");
            e.getMessage();
            return 2;
        }
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
