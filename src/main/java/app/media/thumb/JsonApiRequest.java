/*
 * Defines a signed API request whose response is parsed into a pair of strings. The constructor
 * turns on signing and installs either the given Callback or a no-op listener. getBaseUrl and
 * getExtraParams supply the address and a query string built from a one-entry map, while getParams
 * returns null. parseResponse stores a ResultPair in body and returns 1 only for status 200 with
 * both nested fields non-empty; every other case returns 2.
 */
package app.media.thumb;

import android.text.TextUtils;

import app.format2.UiHelper;
import app.listener2.Callback;
import app.net3.ApiManager;
import util.strings.StringDecoder;
import app.util2.ChatUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonApiRequest extends ApiManager.BaseRequest {

    static {
        StringDecoder.decode("", "");
    }

    @Override
    public String getBaseUrl() {
        return UiHelper.buildUrl(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> extras = new HashMap<String, String>();
        extras.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        // The single key/value pair is encoded as a query string.
        return ChatUtils.buildQueryString(extras);
    }

    @Override
    public int parseResponse(String response) {
        StringDecoder.decode("", "");
        // A null or empty response returns 2 at once and leaves body untouched.
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(response);
            // optInt yields 0 for a missing or non-numeric field, so such a response fails this
            // check and ends in 2.
            if (json.optInt(StringDecoder.decode("", "")) == 200) {
                JSONObject nested = json.optJSONObject(StringDecoder.decode("", ""));
                if (nested != null) {
                    // optString yields "" for missing keys, which the isEmpty check rejects; for
                    // example, a nested object with only the first field returns 2 and body stays
                    // unchanged.
                    String first = nested.optString(StringDecoder.decode("", ""));
                    String second = nested.optString(StringDecoder.decode("", ""));
                    if (!TextUtils.isEmpty(first) && !TextUtils.isEmpty(second)) {
                        ResultPair body1 = new ResultPair();
                        body1.first = first;
                        body1.second = second;
                        body = body1;
                        return 1;
                    }
                }
            }
        } catch (JSONException e) {
            // Malformed JSON is logged and treated like any other failure.
            e.printStackTrace();
        }
        return 2;
    }

    public JsonApiRequest(Callback listener) {
        super(true);
        needSign = true;
        // A listener is always set, falling back to a no-op one, so results can be reported
        // without null checks.
        if (listener != null) {
            this.listener = listener;
        } else {
            this.listener = new ApiManager.BaseRequest.NoopListener(this);
        }
    }

    public static class ResultPair {

        public String first;

        public String second;
    }

}
