/*
 * Carries three integers and up to three optional strings into a query string, merged with the
 * common SDK parameters, and keeps any JSON object response as body. The four constructors differ
 * only in which strings they set, and any string they skip stays null. parseResponse returns 2
 * only for an empty response. Malformed JSON also returns 1, with body left unchanged.
 */
package app.location;

import android.text.TextUtils;

import com.hl.live.utils.CommonsSDK;
import app.util2.ChatUtils;
import util.strings.StringDecoder;
import app.numfmt.ViewHelper;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtendedParamsRequest extends ApiManager.BaseRequest {
    public String firstText;
    public int firstNumber;
    public int secondNumber;
    public int thirdNumber;
    public String optionalText;
    public String secondText;

    /**
     * Arguments arrive in the order thirdNumber, firstNumber, secondNumber, which differs from the
     * field order. Swapping them at a call site sends the values under the wrong keys.
     */
    public ExtendedParamsRequest(int thirdNumber, int firstNumber, int secondNumber, Callback callback) {
        super(false);
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
        this.thirdNumber = thirdNumber;
        this.listener = callback;
    }

    public ExtendedParamsRequest(int thirdNumber, int firstNumber, int secondNumber, String optionalText, Callback callback) {
        super(false);
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
        this.thirdNumber = thirdNumber;
        this.optionalText = optionalText;
        this.listener = callback;
    }

    public ExtendedParamsRequest(String secondText, int thirdNumber, int firstNumber, int secondNumber, Callback callback) {
        super(false);
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
        this.thirdNumber = thirdNumber;
        this.secondText = secondText;
        this.listener = callback;
    }

    public ExtendedParamsRequest(String firstText, String secondText, int thirdNumber, int firstNumber, int secondNumber, Callback callback) {
        super(false);
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
        this.thirdNumber = thirdNumber;
        this.firstText = firstText;
        this.secondText = secondText;
        this.listener = callback;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        HashMap hashMap = new HashMap();
        String firstKey = StringDecoder.decode("", "");
        VcallUtils.putIntEntry(new StringBuilder(), this.firstNumber, "", hashMap, firstKey);
        String secondKey = StringDecoder.decode("", "");
        VcallUtils.putIntEntry(new StringBuilder(), this.secondNumber, "", hashMap, secondKey);
        String defaultKey = StringDecoder.decode("", "");
        // The key for thirdNumber is the value returned by ViewHelper.putDefaultValue, which is
        // called with the same map and the decoded default key.
        VcallUtils.putIntEntry(new StringBuilder(), this.thirdNumber, "", hashMap, ViewHelper.putDefaultValue(hashMap, defaultKey, "", ""));
        String firstTextKey = StringDecoder.decode("", "");
        // firstText and secondText are put even when null, so the map then holds null values for
        // whichever strings the chosen constructor did not set.
        hashMap.put(firstTextKey, this.firstText);
        String secondTextKey = StringDecoder.decode("", "");
        hashMap.put(secondTextKey, this.secondText);
        String text = this.optionalText;
        // optionalText is added only when non-null and non-empty, unlike the two text fields
        // above.
        if (!TextUtils.isEmpty(text)) {
            String optionalKey = StringDecoder.decode("", "");
            hashMap.put(optionalKey, text);
        }
        // Common parameters are merged last, so any of their keys that match a key above replace
        // that entry.
        hashMap.putAll(CommonsSDK.getCommonParams());
        return ChatUtils.buildQueryString(hashMap);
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
            // A JSON parse failure still reports 1, and body keeps its previous value.
            return 1;
        }
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
