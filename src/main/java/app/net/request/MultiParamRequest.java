/*
 * Signed request that merges a cached string, two current-time values, three integers given at
 * construction and any caller entries from extraParams into one query string. getExtraParams
 * builds a new map on each call, so the next build picks up later changes to the fields or to
 * extraParams. A 200 response becomes one integer in a DetailResult body. All other outcomes
 * return 2.
 */
package app.net.request;

import android.text.TextUtils;

import app.net3.ApiManager;

import app.callback2.SubscriptionHub;

import app.util2.ChatUtils;

import app.strings.StringLookup;

import app.listener2.Callback;

import app.net6.AppConfig;

import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MultiParamRequest extends ApiManager.BaseRequest {
    public int primary;
    public int secondary;
    public int tertiary;

    /**
     * Key into the shared SubscriptionHub cache, resolved once when the class loads.
     */
    public static final String cacheKey = StringLookup.lookup("", "");

    /**
     * Caller extras are copied in last, so an entry whose key matches a built-in key replaces the
     * built-in value.
     */
    public Map<String, String> extraParams = new HashMap<>();

    public MultiParamRequest(int primary, int secondary, int tertiary, Callback listener) {
        super(true);
        this.listener = listener;
        this.needSign = true;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public String getUrl() {
        return AppConfig.getRootUrl() + StringLookup.lookup("", "");
    }

    @Override
    public String getExtraParams() {
        final HashMap<String, String> params = new HashMap<>();
        final Object lastSeenVersion = SubscriptionHub.Holder.INSTANCE.cache.getEntry(cacheKey);
        // As in CachedConfigRequest, the cached entry is sent only when it is a String.
        if (lastSeenVersion != null && lastSeenVersion instanceof String) {
            params.put(StringLookup.lookup("", ""), (String)lastSeenVersion);
        }
        // currentTimeMillis is called twice, so the two values can differ if the clock ticks
        // between the calls.
        params.put(StringLookup.lookup("", ""), System.currentTimeMillis() + "");
        params.put(StringLookup.lookup("", ""), System.currentTimeMillis() + "");
        final String primaryKey = StringLookup.lookup("", "");
        // Each putIntEntry call gets its own StringBuilder and an empty prefix, and writes one of
        // the three integers under its own key.
        VcallUtils.putIntEntry(new StringBuilder(), primary, "", params, primaryKey);
        final String secondaryKey = StringLookup.lookup("", "");
        VcallUtils.putIntEntry(new StringBuilder(), secondary, "", params, secondaryKey);
        final String tertiaryKey = StringLookup.lookup("", "");
        VcallUtils.putIntEntry(new StringBuilder(), tertiary, "", params, tertiaryKey);

        // The loop variable holds whole map entries, so keys and values are copied together.
        for (Map.Entry<String, String> key : this.extraParams.entrySet()) {
            params.put(key.getKey(), key.getValue());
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
                DetailResult ret = new DetailResult();
                r.optInt(StringLookup.lookup("", ""));
                // optInt leaves detail at 0 when the field is absent or not numeric.
                ret.detail = r.optInt(StringLookup.lookup("", ""));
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
     * Holds the single integer taken from the nested result object.
     */
    public static class DetailResult {
        public int detail;
    }
}
