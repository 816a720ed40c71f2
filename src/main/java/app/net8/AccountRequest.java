/*
 * Sends the current user's id with an account id and turns the reply's nested object into an
 * AccountResult. A parse counts as success only when that result carries a non-empty message.
 * Otherwise body is left untouched and 2 is returned.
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

public class AccountRequest extends ApiManager.BaseRequest {
    public String accountId;

    public AccountRequest(String accountId, Callback callback) {
        super(true);
        this.accountId = accountId;
        this.listener = callback;
    }

    @Override
    public int parseResponse(String responseStr) {
        if (TextUtils.isEmpty(responseStr)) {
            return 2;
        }
        final AccountResult data = new AccountResult();
        try {
            JSONObject json = new JSONObject(responseStr);
            json = json.optJSONObject(StringDecoder.decode("", ""));
            data.message = json.optString(StringDecoder.decode("", ""));
            // code defaults to 0 when the field is absent or not a number.
            data.code = json.optInt(StringDecoder.decode("", ""), 0);
            // These two reads discard their results and affect nothing.
            json.optInt(StringDecoder.decode("", ""));
            json.optInt(StringDecoder.decode("", ""));
            data.count = json.optInt(StringDecoder.decode("", ""));

            if (!TextUtils.isEmpty(data.message)) {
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
        return null;
    }

    @Override
    public Map<String, String> getParams() {
        final Map<String, String> params = new HashMap<>();
        // The user id is read from UserManager at the moment getParams runs, not when the request
        // is built.
        params.put(StringDecoder.decode("", ""), UserManager.instance.getUserId());
        params.put(StringDecoder.decode("", ""), accountId);
        return params;
    }

    /**
     * Holds the parsed fields. count defaults to 0, like code, when the field is missing.
     */
    public static class AccountResult {
        public int code = 0;
        public String message;
        public int count;
    }
}
