/*
 * Sends two text values as query parameters and treats a response as successful only when its code
 * field is 200. Every response, including an empty one, is written to the file log under TAG
 * before it is checked. When no callback is given, a NoopListener bound to this request takes its
 * place, so listener is never null after construction.
 */
package app.location;

import app.net3.NoopListener;

import android.text.TextUtils;

import app.util2.ChatUtils;
import util.strings.StringDecoder;
import app.listener2.Callback;
import app.logging.FileLogger;
import app.net3.ApiManager;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoggedRequest extends ApiManager.BaseRequest {
    public static final String TAG = StringDecoder.decode("", "");
    public String firstText;
    public String secondText;

    public LoggedRequest(String firstText, String secondText, Callback callback) {
        super(true);
        this.firstText = firstText;
        this.secondText = secondText;
        if (callback != null) {
            this.listener = callback;
        } else {
            this.listener = new ApiManager.BaseRequest.NoopListener(this);
        }
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public int parseResponse(String str) {
        FileLogger.logMessage(TAG, StringDecoder.decode("", "") + str);
        if (TextUtils.isEmpty(str)) {
            return 2;
        }
        String codeKey = StringDecoder.decode("", "");
        try {
            // A missing code field reads as 0, and malformed JSON falls through to the final
            // return, so both give 2.
            if (new JSONObject(str).optInt(codeKey) == 200) {
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    @Override
    public String getExtraParams() {
        HashMap hashMap = new HashMap();
        String firstKey = StringDecoder.decode("", "");
        // Null text values are put as they are.
        hashMap.put(firstKey, this.firstText);
        String secondKey = StringDecoder.decode("", "");
        hashMap.put(secondKey, this.secondText);
        return ChatUtils.buildQueryString(hashMap);
    }
}
