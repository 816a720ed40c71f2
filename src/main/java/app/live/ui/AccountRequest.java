/*
 * Describes one API call that sends an account id and token as two parameters and turns the reply
 * into a JSONObject body plus a status code. ApiManager.BaseRequest reads getPath and getParams to
 * send the call and passes the raw reply text to parseResponse.
 */
package app.live.ui;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.listener2.Callback;
import util.strings.StringDecoder;
import app.vcall.ninebeam.VcallUtils;
import app.net3.ApiManager;
import app.net3.NoopListener;

public class AccountRequest extends ApiManager.BaseRequest {
    public String accountId;
    public String accountToken;

    @Override
    public String getExtraParams() {
        return null;
    }

    public AccountRequest(String accountId, String accountToken, Callback callback) {
        super(false);
        this.accountId = accountId;
        this.accountToken = accountToken;
        this.listener = new NoopListener(this);
    }

    @Override
    public String getPath() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), accountId);
        params.put(StringDecoder.decode("", ""), accountToken);
        return params;
    }

    @Override
    public int parseResponse(String response) {
        // Status starts at 2 and is raised to 1 only once the text parses as JSON, so an empty or
        // malformed reply returns 2 with a null body.
        int status = 2;
        JSONObject json = null;
        if (!TextUtils.isEmpty(response)) {
            try {
                json = new JSONObject(response);
                status = 1;
            } catch (JSONException ignored) {
            }
        }
        body = json;
        return status;
    }
}
