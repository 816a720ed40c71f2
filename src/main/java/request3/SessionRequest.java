/*
 * Signed request that sends an API key, mode, attempt count and secret as an extra query string;
 * getParams supplies nothing. The path depends on whether mode equals
 * VCallSeatControl.REQUEST_PERMISSION_CODE. parseResponse succeeds only when the status field is
 * 200 and the expected object is present, then sets body to an empty SessionResult and returns 1;
 * every other case returns 2.
 */
package request3;

import android.text.TextUtils;

import app.anim2.VCallSeatControl;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionRequest extends ApiManager.BaseRequest {

    public String apiKey;
    public int attempt;
    public String secret;
    public int mode;

    public SessionRequest(String apiKey, int attempt, String secret, int mode, Callback listener) {
        super(false);
        this.apiKey = apiKey;
        this.attempt = attempt;
        this.secret = secret;
        this.mode = mode;
        // Signing is turned on for every instance, regardless of the arguments given.
        needSign = true;
        this.listener = listener;
    }

    @Override
    public String getPath() {
        return (mode == VCallSeatControl.REQUEST_PERMISSION_CODE) ? VcallUtils.buildPath(new StringBuilder(),
                "",
                "") : VcallUtils.buildPath(new StringBuilder(),
                "", "");
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), apiKey);
        // Each int entry gets its own new StringBuilder, so no text carries over between the mode
        // and attempt entries.
        VcallUtils.putIntEntry(new StringBuilder(), mode, "", params, StringDecoder.decode("", ""));
        VcallUtils.putIntEntry(new StringBuilder(), attempt, "", params, StringDecoder.decode("", ""));
        params.put(StringDecoder.decode("", ""), secret);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        SessionResult data = null;
        try {
            final JSONObject json = new JSONObject(response);
            if (
                    json.optInt(StringDecoder.decode("", "")) == 200) {
                // Only the presence of the data object is checked and none of its fields are read,
                // so body always becomes a new, empty SessionResult.
                data = json.optJSONObject(StringDecoder.decode("", "")) == null ? null : new SessionResult();
            }
            if (data != null) {
                body = data;
                return 1;
            } else {
                return 2;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    /**
     * Has no fields; a non-null instance in body only signals success.
     */
    public static class SessionResult {

    }
}
