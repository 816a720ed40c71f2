/*
 * Sends two integers, a default entry and the common SDK parameters as a query string, and keeps
 * the response as a JSONObject body. Only an empty response returns 2. Malformed JSON still
 * returns 1 with body unchanged, so the return value does not separate a parse failure from
 * success.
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

public class ObjectRequest extends ApiManager.BaseRequest {
    public int handleResponse;
    public int phoneExtracted;

    public ObjectRequest(int handleResponse, int phoneExtracted, Callback callback) {
        super(false);
        this.handleResponse = handleResponse;
        this.phoneExtracted = phoneExtracted;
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
        // Each integer goes through putIntEntry together with the map and its decoded key.
        VcallUtils.putIntEntry(new StringBuilder(), this.handleResponse, "", hashMap, firstKey);
        String secondKey = StringDecoder.decode("", "");
        VcallUtils.putIntEntry(new StringBuilder(), this.phoneExtracted, "", hashMap, secondKey);
        String defaultKey = StringDecoder.decode("", "");
        String defaultValue = StringDecoder.decode("", "");
        // The value returned by putDefaultValue on the same map is the key for the decoded default
        // value.
        hashMap.put(ViewHelper.putDefaultValue(hashMap, defaultKey, "", ""), defaultValue);
        // Common parameters go in last, so a key they share with an entry above replaces it.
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
            return 1;
        }
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
