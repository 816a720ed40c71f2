/*
 * Sends two string values under decoded keys as the extra query string and treats the response as
 * a plain status check with no body. parseResponse logs the raw response and returns 1 only when
 * its code field is 200. Empty text, any exception during parsing, or another code returns 2.
 */
package app.live.ui;

import android.text.TextUtils;

import app.listener2.Callback;

import app.logging.FileLogger;

import app.net3.ApiManager;

import app.util2.ChatUtils;

import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import java.util.HashMap;

import java.util.Map;

import org.json.JSONObject;

public class TwoParamRequest extends ApiManager.BaseRequest {
    public static final String TAG = StringDecoder.decode("", "");
    public String firstParam;
    public String secondParam;
    /**
     * Both values are stored as given, including null, and getExtraParams reads them when it
     * builds the query.
     */
    public TwoParamRequest(String firstParam, String secondParam, Callback callback) {
        super(true);
        this.firstParam = firstParam;
        this.secondParam = secondParam;
        // The passed callback is not used; the request installs its own.
        this.listener = new ApiManager.BaseRequest.DefaultCallback(this);
    }

    public String getExtraParams() {
        Map<String, String> params = new HashMap();
        params.put(StringDecoder.decode("", ""), this.firstParam);
        params.put(StringDecoder.decode("", ""), this.secondParam);
        return ChatUtils.buildQueryString(params);
    }

    public String getPath() {
        StringBuilder builder = new StringBuilder();
        return VcallUtils.appendPath(builder, "", "");
    }

    public int parseResponse(String response) {
        FileLogger.logMessage(TAG, StringDecoder.decode("", "") + response);
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject object = new JSONObject(response);
            if (object.optInt(StringDecoder.decode("", "")) == 200) {
                return 1;
            }
            return 2;
        } catch (Exception e) {
            e.printStackTrace();
            return 2;
        }
    }

    public Map<String, String> getParams() { return null; }
}
