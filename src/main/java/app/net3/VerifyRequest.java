/*
 * Submits a single value and reports whether the server accepted it. getExtraParams stores value
 * under a key from ViewHelper.putCountAndGetString, which also receives the params map.
 * parseResponse logs the raw reply and returns 1 only for status 200, keeping no payload.
 */
package app.net3;

import android.text.TextUtils;

import app.listener2.Callback;
import app.logging.FileLogger;
import app.numfmt.ViewHelper;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyRequest extends ApiManager.BaseRequest {

    public static final String logTag = StringDecoder.decode("", "");
    public String value;

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public int parseResponse(String jsonStr) {
        FileLogger.logMessage(logTag, StringDecoder.decode("", "") + jsonStr);
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                int i = new JSONObject(jsonStr).optInt(StringDecoder.decode("", ""));
                if (i != 200) {
                    return 2;
                }
                // body is set to null, so listeners get no payload on success.
                this.body = null;
                return 1;
            } catch (JSONException e) {
                // A malformed reply falls through to the final return, giving 2 like an empty
                // reply.
                e.printStackTrace();
            }
        }
        return 2;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap();
        String key = StringDecoder.decode("", "");
        params.put(ViewHelper.putCountAndGetString(UserManager.instance, params, key, "", ""), this.value);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    public VerifyRequest(String value, Callback listener) {
        super(false);
        this.value = value;
        // Without a listener a NoopListener is used, so the field is never null.
        if (listener != null) {
            this.listener = listener;
        } else {
            this.listener = new ApiManager.BaseRequest.NoopListener(this);
        }
    }
}
