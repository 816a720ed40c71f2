/*
 * Signed request that sends one value and reads the response's nested object into Bounds with four
 * ints. Return codes match the other requests: 1 with body set on success, 2 for empty content, a
 * missing nested object or malformed JSON.
 */
package app.net.request2;

import android.text.TextUtils;

import app.net3.ApiManager;
import app.vcall.ninebeam.VcallUtils;
import app.util2.ChatUtils;
import app.listener2.Callback;
import app.group.Bounds;
import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SummaryRequest extends ApiManager.BaseRequest {
    public String value;

    public SummaryRequest(String str, Callback callback) {
        super(true);
        this.value = str;
        this.needSign = true;
        this.listener = callback;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        // value is the only extra parameter; getParams returns null, so nothing else is sent as a
        // parameter.
        HashMap hashMap = new HashMap();
        hashMap.put(StringDecoder.decode("", ""), this.value);
        return ChatUtils.buildQueryString(hashMap);
    }

    @Override
    public int parseResponse(String content) {
        if (TextUtils.isEmpty(content)) {
            return 2;
        }
        try {
            Bounds parseSummary = parseSummary(new JSONObject(content).optJSONObject(StringDecoder.decode("", "")));
            if (parseSummary != null) {
                this.body = parseSummary;
                return 1;
            }
            return 2;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    /**
     * Each side uses optInt, so a missing field becomes 0. An empty nested object therefore yields
     * all-zero bounds and status 1, not a failure.
     */
    public final Bounds parseSummary(JSONObject json) {
        if (json == null) {
            return null;
        }
        Bounds bounds = new Bounds();
        bounds.left = json.optInt(StringDecoder.decode("", ""));
        bounds.top = json.optInt(StringDecoder.decode("", ""));
        bounds.right = json.optInt(StringDecoder.decode("", ""));
        bounds.bottom = json.optInt(StringDecoder.decode("", ""));
        return bounds;
    }
}
