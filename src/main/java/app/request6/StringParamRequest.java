/*
 * Sends a key and a value, together with the SDK's common parameters, as a query string to a path
 * built by VcallUtils. parseResponse maps the server's code to a status number and stores no body.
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

public class StringParamRequest extends ApiManager.BaseRequest {
    public String key;
    public String value;

    /**
     * A null callback is replaced with a NoopListener, so the request always has a listener to
     * report to.
     */
    public StringParamRequest(String key, String value, Callback callback) {
        super(false);
        this.key = key;
        this.value = value;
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
        // The common parameters are added last, so a common key with the same name overwrites the
        // key or value entry.
        paramsExtra.putAll(CommonsSDK.getCommonParams());
        return ChatUtils.buildQueryString(paramsExtra);
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }


    /**
     * An empty response or unparseable JSON gives 2. Code 200 gives 1, 2005 gives 2, and 2006
     * gives 7. Any other code falls through to errorCode 2. Unlike BooleanParamRequest, unknown
     * codes fail here: code 500 returns 2 here but 1 there.
     */
    @Override
    public int parseResponse(String response) {
        int errorCode = 2;
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            int code = new JSONObject(response).optInt(StringDecoder.decode("", ""));
            if (code == 200) {
                return 1;
            }
            if (code == 2005) {
                return 2;
            }
            if (code == 2006) {
                return 7;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return errorCode;
    }
}
