/*
 * Sends a token as the only query parameter and, on a status-200 reply, echoes that same token
 * back as the body.
 */
package app.location;

import android.text.TextUtils;

import app.util6.StringCodec;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.util2.FormEncoder;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRequest extends ApiManager.BaseRequest {
    public String token;

    public TokenRequest(String str, Callback callback) {
        super(true);
        // There is no NoopListener fallback; a null callback leaves listener null.
        this.listener = callback;
        this.token = str;
    }

    @Override
    public String getUrl() {
        return VcallUtils.appendPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        HashMap map = new HashMap<>();
        map.put(StringCodec.decode("", ""), this.token);
        return FormEncoder.buildQueryString(map);
    }

    @Override
    public int parseResponse(String str) {
        if (TextUtils.isEmpty(str)) {
            return 2;
        }

        try {
            JSONObject json = new JSONObject(str);
            // A missing status field reads as 0 and counts as a failure.
            if (json.optInt(StringCodec.decode("", "")) == 200) {
                // The body is the token passed to the constructor, not data from the reply, so the
                // caller gets back exactly what it sent.
                this.body = this.token;
                return 1;
            }
            return 2;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
