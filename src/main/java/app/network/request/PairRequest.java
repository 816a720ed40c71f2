/*
 * Builds a signed API request that carries an account and password as an extra query string and
 * turns the server's JSON reply into a result code. The listener and signing flag are set in the
 * constructor; getExtraParams supplies the credentials; parseResponse maps the body to 1 for
 * success or 2 for any failure.
 */
package app.network.request;

import android.text.TextUtils;

import app.net3.ApiManager;

import app.vcall.ninebeam.VcallUtils;

import app.util2.ChatUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.listener2.Callback;

import util.strings.StringDecoder;

public class PairRequest extends ApiManager.BaseRequest {
    public String account, password;

    public PairRequest(String account, String password, Callback cb) {
        super(true);
        this.account = account;
        this.password = password;
        listener = cb;
        needSign = true;
    }

    @Override
    public String getUrl() {
        return VcallUtils.appendPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        // No parameter map is supplied here; the account and password travel only in the string
        // built by getExtraParams.
        return null;
    }

    @Override
    public String getExtraParams() {
        // Both values go into one map, which ChatUtils.buildQueryString turns into a single query
        // string.
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), account);
        params.put(StringDecoder.decode("", ""), password);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {
        // A null or empty body counts as failure code 2 before any parsing.
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject jo = new JSONObject(response);
            int code = jo.optInt(StringDecoder.decode("", ""));
            // Only a code field equal to 200 yields 1; any other value, a missing field (optInt
            // then gives 0) or unparsable JSON falls through to 2.
            if (code == 200) {
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }
}
