/*
 * Sends the current user's id with a credential string and reads a token from the reply's nested
 * object. Success, which returns 1, needs a non-empty token, which is then wrapped in a
 * TokenResult as body. Any other outcome returns 2.
 */
package app.net8;

import android.text.TextUtils;

import util.strings.StringDecoder;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.UserManager;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CredentialRequest extends ApiManager.BaseRequest {
    public String credential;

    public CredentialRequest(String credential, Callback callback) {
        super(true);
        this.credential = credential;
        this.listener = callback;
    }

    @Override
    public int parseResponse(String responseStr) {
        if (TextUtils.isEmpty(responseStr)) {
            return 2;
        }
        final TokenResult data = new TokenResult();
        try {
            JSONObject json = new JSONObject(responseStr);
            json = json.optJSONObject(StringDecoder.decode("", ""));
            data.token = json.optString(StringDecoder.decode("", ""));
            // These three reads are discarded; only the token is kept.
            json.optInt(StringDecoder.decode("", ""));
            json.optString(StringDecoder.decode("", ""));
            json.optInt(StringDecoder.decode("", ""));

            // An empty or missing token counts as failure even though the JSON parsed.
            if (!TextUtils.isEmpty(data.token)) {
                body = data;
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    @Override
    public String getPath() {
        return VcallUtils.appendPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        // Returns null; all parameters come from getParams.
        return null;
    }

    @Override
    public Map<String, String> getParams() {
        final Map<String, String> params = new HashMap<>();
        // The user id reflects the value UserManager holds at the moment getParams is called.
        params.put(StringDecoder.decode("", ""), UserManager.instance.getUserId());
        params.put(StringDecoder.decode("", ""), credential);
        return params;
    }

    public static class TokenResult {
        public String token;
    }


}
