/*
 * Signed request that sends one string parameter and turns a 200 response into a Boolean body
 * telling whether a nested integer field equals 1.
 */
package app.net.request;

import android.text.TextUtils;

import app.net3.ApiManager;

import app.util2.ChatUtils;

import app.strings.StringLookup;

import app.listener2.Callback;

import app.net6.AppConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SingleValueRequest extends ApiManager.BaseRequest {
    /**
     * Set at construction and sent as the only query parameter.
     */
    public String value;

    public SingleValueRequest(final String singleParam, final Callback listener) {
        super(true);
        this.listener = listener;
        this.needSign = true;
        this.value = singleParam;
    }

    @Override
    public String getUrl() {
        return AppConfig.getRootUrl() + StringLookup.lookup("", "");
    }

    @Override
    public String getExtraParams() {
        final HashMap<String, String> params = new HashMap<>();
        params.put(StringLookup.lookup("", ""), this.value);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(final String content) {
        if (TextUtils.isEmpty((CharSequence)content)) {
            return 2;
        }
        try {
            final JSONObject json = new JSONObject(content);
            if (200 == json.getInt(StringLookup.lookup("", ""))) {
                final JSONObject r = json.getJSONObject(StringLookup.lookup("", ""));
                // getInt is strict, unlike the optInt calls in the sibling requests: a missing or
                // non-numeric field throws, and the method returns 2 instead of false. A value of
                // 1 gives true; 0, 2 or any other number gives false. The result is autoboxed into
                // body.
                this.body = (1 == r.getInt(StringLookup.lookup("", "")));
                return 1;
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached on a non-200 status or on any JSON error.
        return 2;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
