/*
 * Sends two integers, the current user id from AppBridge and one fixed entry as parameters. Any
 * reply that parses as a JSON object is stored in body without a status check.
 */
package app.location;

import android.text.TextUtils;

import app.bridge3.AppBridge;
import app.util6.StringCodec;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StatRequest extends ApiManager.BaseRequest {
    public int valueA;
    public int valueB;

    public StatRequest(int a, int b, Callback callback) {
        super(true);
        this.valueA = a;
        this.valueB = b;
        // There is no NoopListener fallback here; a null callback leaves listener null.
        this.listener = callback;
    }

    @Override
    public String getUrl() {
        return VcallUtils.appendPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        String keyB = StringCodec.decode("", "");
        VcallUtils.putIntEntry(new StringBuilder(), this.valueB, "", params, keyB);
        String keyA = StringCodec.decode("", "");
        VcallUtils.putIntEntry(new StringBuilder(), this.valueA, "", params, keyA);
        // The user id is read from AppBridge each time the map is built, not at construction.
        params.put(StringCodec.decode("", ""), AppBridge.getUserId());
        params.put(StringCodec.decode("", ""), StringCodec.decode("", ""));
        return params;
    }

    @Override
    public int parseResponse(String str) {
        if (TextUtils.isEmpty(str)) {
            return 2;
        } else {
            try {
                // Success depends only on the reply being valid JSON; any status code inside it is
                // left to the callback.
                this.body = new JSONObject(str);
                return 1;
            } catch (JSONException e) {
                e.printStackTrace();
                return 2;
            }
        }
    }

    @Override
    public String getExtraParams() {
        return null;
    }
}
