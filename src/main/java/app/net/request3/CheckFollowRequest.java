/*
 * Signed API request that carries one keyword. The URL is the configured root URL plus a decoded
 * path. The keyword goes into the extra query string, built from a map, and getParams returns
 * null. parseResponse sets body to true and returns 1 only for code 200 with data exactly 1; any
 * other outcome returns 2.
 */
package app.net.request3;

import android.text.TextUtils;

import app.net3.ApiManager;
import app.net6.AppConfig;
import app.listener2.Callback;
import app.util2.ChatUtils;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckFollowRequest extends ApiManager.BaseRequest {
    public final String keyword;

    public CheckFollowRequest(boolean encrypt, String keyword, Callback listener) {
        super(encrypt);
        this.keyword = keyword;
        // needSign marks the request for signing by the base request; the listener receives the
        // outcome.
        this.needSign = true;
        this.listener = listener;
    }

    @Override // app.net3.ApiManager.BaseRequest
    public String getUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append(AppConfig.getRootUrl()).append(StringDecoder.decode("", ""));
        return sb.toString();
    }

    @Override // app.net3.ApiManager.BaseRequest
    public Map<String, String> getParams() {
        // Returning null leaves all parameters to getExtraParams.
        return null;
    }

    @Override // app.net3.ApiManager.BaseRequest
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), keyword);
        return ChatUtils.buildQueryString(params);
    }

    @Override // app.net3.ApiManager.BaseRequest
    public int parseResponse(String result) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        // A null or empty response returns 2 without any parsing.
        if (TextUtils.isEmpty(result)) {
            return 2;
        }

        try {
            JSONObject jsonObj = new JSONObject(result);
            int code = jsonObj.optInt(StringDecoder.decode("", ""));

            if (code == 200) {
                // The default of 0 means a missing or non-numeric data field fails; data 2 also
                // fails, since only 1 succeeds.
                int data = jsonObj.optInt(StringDecoder.decode("", ""), 0);

                if (data == 1) {
                    this.body = (true);
                    return 1;
                }
            }
        } catch (JSONException ex) {
            // Malformed JSON is logged and falls through to the failure code 2, leaving body
            // unset.
            ex.printStackTrace();
        }

        return 2;
    }
}
