/*
 * Sends the current user's id, an account, a secret and a numeric kind as an extra query string,
 * and reads one integer from the reply. parseResponse returns 1 with that integer as body when the
 * top-level status is 200. It returns 2 for an empty reply, malformed JSON or any other status.
 */
package app.net8;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.UserManager;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportRequest extends ApiManager.BaseRequest {
    public String account;
    public int kind;
    public String secret;

    public ReportRequest(String account, String secret, int kind,
                         Callback listener) {
        super(true);
        this.listener = listener;
        this.account = account;
        this.secret = secret;
        this.kind = kind;
    }

    @Override
    public String getPath() {
        return VcallUtils.concat(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> m = new HashMap<String, String>();
        m.put(StringDecoder.decode("", ""), UserManager.instance.getUserId());
        m.put(StringDecoder.decode("", ""), account);
        m.put(StringDecoder.decode("", ""), secret);
        String kindKey = StringDecoder.decode("", "");
        // Puts the kind, joined with the suffix, under kindKey
        VcallUtils.appendAndPut(new StringBuilder(), kind, "", m, kindKey);
        return ChatUtils.buildQueryString(m);
    }

    @Override
    public int parseResponse(String str) {
        if (TextUtils.isEmpty(str)) {
            return 2;
        }
        try {
            JSONObject root = new JSONObject(str);
            JSONObject dataObj = root.optJSONObject(StringDecoder.decode("", ""));
            // The data object is fetched before the status check, but its integer is read only
            // when the status is 200. A missing integer gives 0, which is still reported with a
            // return of 1.
            if (root.optInt(StringDecoder.decode("", "")) == 200) {
                int result = dataObj.optInt(StringDecoder.decode("", ""));
                dataObj.optInt(StringDecoder.decode("", ""));
                // body receives a boxed Integer rather than a result object.
                body = result;
                return 1;
            } else {
                return 2;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }
}
