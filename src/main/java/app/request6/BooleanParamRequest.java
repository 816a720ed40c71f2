/*
 * Sends a key, a value and an on/off flag, together with the SDK's common parameters, as a query
 * string to a path built by VcallUtils. The server's JSON code is then mapped to a status number
 * for the listener. getParams returns null, so all data travels through getExtraParams.
 * parseResponse also stores one int from the response in body.
 */
package app.request6;

import android.text.TextUtils;

import util.strings.StringDecoder;
import app.listener2.Callback;
import app.net3.ApiManager;

import app.util2.ChatUtils;

import app.vcall.ninebeam.VcallUtils;

import com.hl.live.utils.CommonsSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BooleanParamRequest extends ApiManager.BaseRequest {
    public String key;
    public String value;
    public boolean enabled;

    /**
     * A null callback is replaced with a NoopListener, so the request always has a listener to
     * report to.
     */
    public BooleanParamRequest(String key, String value, boolean enabled, Callback callback) {
        super(false);
        this.key = key;
        this.value = value;
        this.enabled = enabled;
        if (callback != null) {
            this.listener = callback;
        } else {
            this.listener = new ApiManager.BaseRequest.NoopListener();
        }
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        Map<String, String> paramsExtra = new HashMap();
        paramsExtra.put(StringDecoder.decode("", ""), this.key);
        paramsExtra.put(StringDecoder.decode("", ""), this.value);
        // The flag is sent as one of two decoded strings, chosen by enabled. The common parameters
        // are added last, so a common key with the same name overwrites the key, value or flag
        // entry.
        paramsExtra.put(StringDecoder.decode("", ""), StringDecoder.decode(this.enabled ? "" : "", ""));
        paramsExtra.putAll(CommonsSDK.getCommonParams());
        return ChatUtils.buildQueryString(paramsExtra);
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }


    /**
     * An empty response or unparseable JSON gives 2. Otherwise code 200 gives 1, 2005 gives 2, and
     * 2006 gives 7. Because statusCode starts at 1, every other code also gives 1; for example,
     * code 500 returns 1. body is set whenever the JSON parses.
     */
    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        int statusCode = 1;
        try {
            JSONObject json = new JSONObject(response);
            int code = json.optInt(StringDecoder.decode("", ""));
            if (code != 200) {
                if (code == 2005) {
                    statusCode = 2;
                } else if (code == 2006) {
                    statusCode = 7;
                }
            }
            this.body = json.optInt(StringDecoder.decode("", ""));
            return statusCode;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }
}
