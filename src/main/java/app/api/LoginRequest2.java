/*
 * Sends an account and password as a signed request and reports only whether the server answered
 * with status 200. Unlike the other requests here, the credentials go through getParams as a map
 * while getExtraParams returns null, and no body is set on success.
 */
package app.api;

import app.listener2.Callback;
import app.net3.ApiManager;
import util.strings.StringDecoder;
import app.vcall.ninebeam.VcallUtils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginRequest2 extends ApiManager.BaseRequest {

    public String account, password;

    public LoginRequest2(String account, String password, Callback callback) {
        // The base request is always created with true, while the sibling requests take this flag
        // from their caller.
        super(true);
        this.account = account;
        this.password = password;
        this.needSign = true;
        // The callback is stored as given, with no fallback listener when it is null.
        listener = callback;
    }

    @Override
    public String getBaseUrl() {
        return VcallUtils.appendPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        String account = StringDecoder.decode("", "");
        params.put(account, this.account);
        String password = StringDecoder.decode("", "");
        params.put(password, this.password);
        return params;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public int parseResponse(String result) {
        // An empty or null reply, a status other than 200 and unparsable JSON all return 2.
        if (TextUtils.isEmpty(result)) return 2;

        try {
            JSONObject json = new JSONObject(result);
            int code = json.optInt(StringDecoder.decode("", ""));
            if (code == 200) {
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }
}
