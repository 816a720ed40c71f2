/*
 * Sends two integers, the user id from AppBridge and one fixed pair as form parameters, with no
 * extra query string. Any response that parses as a JSONObject is stored as body. Returns 1 only
 * in that case, and 2 for empty or malformed text, so unlike ObjectRequest a parse failure is
 * reported.
 */
package app.location;

import android.text.TextUtils;

import app.bridge3.AppBridge;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.text.TextDecoder;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PostJsonRequest extends ApiManager.BaseRequest {
    public int firstNumber;
    public int secondNumber;

    public PostJsonRequest(int firstNumber, int secondNumber, Callback callback) {
        super(true);
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
        this.listener = callback;
    }

    @Override
    public String getUrl() {
        return VcallUtils.appendPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        String secondKey = TextDecoder.decode("", "");
        // Each number is stored through putIntEntry using this map and a key decoded with
        // TextDecoder.
        VcallUtils.putIntEntry(new StringBuilder(), this.secondNumber, "", hashMap, secondKey);
        String firstKey = TextDecoder.decode("", "");
        VcallUtils.putIntEntry(new StringBuilder(), this.firstNumber, "", hashMap, firstKey);
        String userKey = TextDecoder.decode("", "");
        // The user id comes from AppBridge here, not from UserManager.
        hashMap.put(userKey, AppBridge.getUserId());
        String fixedKey = TextDecoder.decode("", "");
        String fixedValue = TextDecoder.decode("", "");
        hashMap.put(fixedKey, fixedValue);
        return hashMap;
    }

    @Override
    public int parseResponse(String str) {
        if (TextUtils.isEmpty(str)) {
            return 2;
        }
        try {
            this.body = new JSONObject(str);
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public String getExtraParams() {
        return null;
    }
}
