/*
 * Sends a key, plus an extra value only when one is given, and parses the reply into a PageResult
 * holding two integers, start and end. On success the result is placed in body and the return code
 * is 1. An empty response or a JSONException gives 2.
 */
package request5;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PageRequest extends ApiManager.BaseRequest {
    /**
     * Holds the two integers read from the response; toString builds a debug string from them.
     */
    public static class PageResult {
        public int start;
        public int end;

        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode("", ""));
            com.android.billingclient.api.c_2.y(builder, start, "", "");
            return builder.append(end).append(StringDecoder.decode("", "")).toString();
        }
    }

    public String key;
    public String extra;

    public PageRequest(String key, String extra, Callback listener) {
        super(true);
        this.key = key;
        this.extra = extra;
        this.listener = listener;
    }

    @Override
    public String getUrl() {
        return VcallUtils.appendPath(new StringBuilder(),
                "", "");
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(StringDecoder.decode("", ""), key);
        // A null or empty extra leaves this parameter out entirely rather than sending an empty
        // value.
        if (!TextUtils.isEmpty(extra)) {
            hashMap.put(StringDecoder.decode("", ""), extra);
        }
        return hashMap;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) return 2;
        try {
            JSONObject jsonObject = new JSONObject(response)
                    .optJSONObject(StringDecoder.decode("", ""));
            PageResult result = new PageResult();
            // optInt yields 0 when a field is missing or not numeric, so a reply without these
            // fields still succeeds with 0 for both start and end.
            result.start = jsonObject.optInt(StringDecoder.decode("", ""));
            result.end = jsonObject.optInt(StringDecoder.decode("", ""));

            jsonObject.optLong(StringDecoder.decode("", ""));
            body = result;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }
}
