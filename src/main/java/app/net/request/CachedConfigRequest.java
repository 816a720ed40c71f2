/*
 * Builds a signed request that sends a cached string plus two fixed parameters, and keeps the
 * nested result object of a successful response as its body. getExtraParams reads the shared cache
 * in SubscriptionHub.Holder.INSTANCE under cacheKey. parseResponse checks the status field and
 * stores the nested object as JSON text.
 */
package app.net.request;

import android.text.TextUtils;

import app.net3.ApiManager;

import app.callback2.SubscriptionHub;

import app.util2.ChatUtils;

import app.strings.StringLookup;

import app.listener2.Callback;

import app.net6.AppConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CachedConfigRequest extends ApiManager.BaseRequest {

    /**
     * Looked up once when the class loads and used by getExtraParams to read the cached entry.
     */
    public static final String cacheKey = StringLookup.lookup("", "");

    public CachedConfigRequest(final Callback listener) {
        super(true);
        this.listener = listener;
        this.needSign = true;
    }

    @Override
    public String getUrl() {
        return AppConfig.getRootUrl() + StringLookup.lookup("", "");
    }

    @Override
    public String getExtraParams() {
        final HashMap<String, String> params = new HashMap<>();

        final Object lastSeenVersion = SubscriptionHub.Holder.INSTANCE.cache.getEntry(CachedConfigRequest.cacheKey);
        // The cached entry is sent only when it is a String; a missing or other-typed entry leaves
        // the parameter out instead of failing.
        if (lastSeenVersion != null && lastSeenVersion instanceof String) {
            params.put(StringLookup.lookup("", ""), (String)lastSeenVersion);
        }

        params.put(StringLookup.lookup("", ""), StringLookup.lookup("", ""));
        params.put(StringLookup.lookup("", ""), StringLookup.lookup("", ""));

        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(final String content) {
        // Null or empty content counts as failure (code 2) before any parsing.
        if (TextUtils.isEmpty((CharSequence)content)) {
            return 2;
        }
        try {
            final JSONObject json = new JSONObject(content);
            if (200 == json.getInt(StringLookup.lookup("", ""))) {
                // The nested object is turned back into a string with toString, so the body holds
                // JSON text, not a JSONObject.
                this.body = json.getJSONObject(StringLookup.lookup("", "")).toString();
                return 1;
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        // A non-200 status, a missing field or malformed JSON all end here with 2.
        return 2;
    }

    @Override
    public Map<String, String> getParams() {
        // Returns null; every parameter travels through getExtraParams.
        return null;
    }
}
