/*
 * Sends a username, a password and a fixed type of 1, and reads a token from the reply. The
 * constructor keeps the callback in listener. getExtraParams puts the credentials under decoded
 * keys, adds the type through VcallUtils.putIntEntry and builds the query string. parseResponse
 * treats two status codes as success and stores the token in a TokenResult.
 */
package app.remote;

import android.text.TextUtils;

import app.net3.ApiManager;

import app.vcall.ninebeam.VcallUtils;

import app.util2.ChatUtils;

import app.listener2.Callback;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRequest extends ApiManager.BaseRequest {
    public String username;
    public String password;
    public final int type; // 恒定为 1

    public TokenRequest(String username, String password, Callback listener) {
        super(false);
        this.username = username;
        this.password = password;
        this.type = 1;
        this.listener = listener;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), username);
        params.put(StringDecoder.decode("", ""), password);
        String typeKey = StringDecoder.decode("", "");
        // putIntEntry is handed the params map and the decoded typeKey along with the type value,
        // and it runs before the map is serialized on the next line.
        VcallUtils.putIntEntry(new StringBuilder(), type, "", params, typeKey);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(response);
            int status = json.optInt(StringDecoder.decode("", ""));
            TokenResult tokenResult = new TokenResult();
            int returnCode;
            // Both 200 and 12063 return 1 and read the token from the nested data object. Any
            // other status returns 2 with a TokenResult whose token is null.
            if (status == 200 || status == 12063) {
                JSONObject data = json.optJSONObject(StringDecoder.decode("", ""));
                tokenResult.token = data.optString(StringDecoder.decode("", ""));
                returnCode = 1;
            } else {
                returnCode = 2;
            }
            this.body = tokenResult;
            return returnCode;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    public static class TokenResult {
        public String token;
    }
}
