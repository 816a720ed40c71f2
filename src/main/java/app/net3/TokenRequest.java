/*
 * Sends a token to the server in the query string, reports whether it was accepted, and logs each
 * raw reply to a file. parseResponse returns 8 when the reply's state code is 4001, a check made
 * before the main code. It returns 1 with a null body when the code is 200, and 2 in every other
 * case, including empty text and bad JSON.
 */
package app.net3;

import android.text.TextUtils;

import app.listener2.Callback;
import app.logging.FileLogger;
import util.strings.StringDecoder;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import app.numfmt.ViewHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Token请求
 */
public class TokenRequest extends ApiManager.BaseRequest {
    public String token;
    public static final String TAG = StringDecoder.decode("", "");

    public TokenRequest(final String token, final Callback listener) {
        // Passes false to the base request, whereas LoginRequest and ProfileRequest pass true.
        super(false);
        this.token = token;
        if (listener != null) {
            this.listener = listener;
        } else {
            this.listener = new NoopListener(this);
        }

    }

    @Override
    public String getBaseUrl() {
        StringBuilder sb = new StringBuilder();

        return VcallUtils.buildPath(sb, "", "");
    }

    @Override
    public String getExtraParams() {
        HashMap params = new HashMap<>();
        String key = StringDecoder.decode("", "");
        // The key for the token is the string returned by ViewHelper.putCountAndGetString, which
        // also receives the user manager and the map.
        params.put(ViewHelper.putCountAndGetString(UserManager.instance, params, key, "", ""), token);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {
        // Logs before the empty check, so empty and failed replies are logged too.
        FileLogger.logMessage(TAG, StringDecoder.decode("", "") + response);
        if (TextUtils.isEmpty(response))
            return 2;

        try {
            JSONObject jsonObject = new JSONObject(response);

            int code = jsonObject.optInt(StringDecoder.decode("", ""));
            int stateCode = jsonObject.optInt(StringDecoder.decode("", ""));
            // A state code of 4001 returns 8 even when code is 200.
            if (stateCode == 4001) {
                return 8;
            } else if (code == 200) {
                body = null;
                return 1;
            } else {

                return 2;
            }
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
