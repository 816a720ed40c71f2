/*
 * Signed request whose only parameter is a cached string from the shared SubscriptionHub cache. On
 * a 200 status it wraps one integer from the nested result object in a CountResult body.
 */
package app.net.request;

import android.text.TextUtils;

import app.net3.ApiManager;

import app.callback2.SubscriptionHub;

import app.util2.ChatUtils;

import app.strings.StringLookup;

import app.chat6.StateHolder;

import app.listener2.Callback;

import app.net6.AppConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CachedValueRequest extends ApiManager.BaseRequest {

    public CachedValueRequest(final Callback listener) {
        super(true);
        this.needSign = true;
        this.listener = listener;
    }

    @Override
    public String getUrl() {
        return AppConfig.getRootUrl() + StringLookup.lookup("", "");
    }

    @Override
    public String getExtraParams() {
        final HashMap<String, String> params = new HashMap<>();
        final StateHolder cache = SubscriptionHub.Holder.INSTANCE.cache;
        // Reads the cache's entries map directly through a raw Map cast instead of getEntry, and
        // looks the key up again on every call.
        final Object lastTime = ((Map) cache.entries).get(StringLookup.lookup("", ""));
        // An absent or non-String entry is skipped, so the query string can come out empty.
        if (lastTime != null && lastTime instanceof String) {
            params.put(StringLookup.lookup("", ""), (String)lastTime);
        }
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
                final CountResult ret = new CountResult();
                // optInt gives 0 when the field is missing or not numeric, so a count of 0 looks
                // the same as an absent count.
                ret.count = r.optInt(StringLookup.lookup("", ""));
                // Only this path stores a body and returns 1; every other path returns 2.
                this.body = ret;
                return 1;
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    /**
     * Holds the single integer parsed from a successful response.
     */
    public static class CountResult {
        public int count;
    }
}
