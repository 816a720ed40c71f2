/*
 * Sends an id and a start and end value as string parameters, then checks the reply. The
 * constructor turns the start and end ints into strings with TextHelper.concatIntString. getParams
 * returns the three values and getExtraParams returns null. parseResponse returns 1 with an empty
 * CountResult as body only when the code is 200 and a data object is present, and returns 2
 * otherwise.
 */
package app.net.request4;

import android.text.TextUtils;

import app.net3.ApiManager;

import app.format.TextHelper;

import app.listener2.Callback;

import util.strings.StringDecoder;

import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CountRequest extends ApiManager.BaseRequest {
    public String id;
    public String start;
    public String end;

    /**
     * Has no fields. When stored as body, it only marks that the response passed the checks.
     */
    public static class CountResult {
    }

    public CountRequest(boolean async, String id, int start, int end, int type, Callback callback) {
        super(async);
        this.id = id;
        // Start and end are kept as strings so getParams can put them straight into its String
        // map.
        this.start = TextHelper.concatIntString(start, "");
        this.end = TextHelper.concatIntString(end, "");
        this.enabled = true;
        this.listener = callback;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public String getBaseUrl() {
        StringBuilder sb = new StringBuilder();
        return VcallUtils.buildPath(sb, "", "");
    }

    @Override
    public Map<String, String> getParams() {
        HashMap hashMap = new HashMap();
        hashMap.put(StringDecoder.decode("", ""), this.id);
        hashMap.put(StringDecoder.decode("", ""), this.start);
        hashMap.put(StringDecoder.decode("", ""), this.end);
        return hashMap;
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            CountResult countResult = new CountResult();
            JSONObject json = new JSONObject(response);
            // A missing or non-200 code returns 2 before the data object is read.
            if (json.optInt(StringDecoder.decode("", "")) != 200) {
                return 2;
            }
            // getJSONObject throws JSONException when the data object is missing, so the catch
            // below returns 2 and no body is set.
            JSONObject data = json.getJSONObject(StringDecoder.decode("", ""));
            data.optInt(StringDecoder.decode("", ""));
            data.optString(StringDecoder.decode("", ""));
            data.optString(StringDecoder.decode("", ""));
            this.body = countResult;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }
}
