/*
 * Requests a configuration of flags and counts with the cache flag turned on, using cacheKey as
 * the base URL and the caller-filled settings map as the query. parseResponse reads a nested data
 * object into a SwitchConfig, turning 0/1 integers into booleans. It stores that object in body
 * and returns 1 even after a JSON error. The callback is kept in listener10 rather than in the
 * inherited listener that the other requests here set.
 */
package app.live.net;

import app.net3.ApiManager;
import app.listener2.Callback;
import app.util2.ChatUtils;
import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SwitchConfigRequest extends ApiManager.BaseRequest {

    /**
     * Callers fill this map before the request runs. getExtraParams turns it into the query string
     * exactly as it stands at that moment.
     */
    public HashMap<String, String> settings = new HashMap<>();

    public String cacheKey;
    public Callback listener10;
    /** the user whose switch config this asks for (set by the caller) */
    public String uid;

    public SwitchConfigRequest(String key, Callback callback) {
        super(false);
        this.cacheKey = key;
        this.listener10 = callback;
        useCache = true;
    }

    @Override
    public String getBaseUrl() {
        return cacheKey;
    }

    @Override
    public String getExtraParams() {
        return ChatUtils.buildQueryString(settings);
    }

    @Override
    public int parseResponse(String json) {
        SwitchConfig config = new SwitchConfig();

        try {
            JSONObject root = new JSONObject(json);
            // getJSONObject throws if the data object is missing, which lands in the catch with
            // every field of config still at its default.
            JSONObject data = root.getJSONObject(StringDecoder.decode("", ""));

            // Each flag is true only for the value 1. A missing key reads as 0 and so as false,
            // and a value such as 2 is also false.
            config.enabled = data.optInt(StringDecoder.decode("", ""), 0) == 1;
            config.count = data.optInt(StringDecoder.decode("", ""), 0);
            config.showBadge = data.optInt(StringDecoder.decode("", ""), 0) == 1;
            config.showRank = data.optInt(StringDecoder.decode("", ""), 0) == 1;
            config.showGift = data.optInt(StringDecoder.decode("", ""), 0) == 1;
            config.level = data.optInt(StringDecoder.decode("", ""), 0);
            config.vip = data.optInt(StringDecoder.decode("", ""), 0) == 1;
            config.silent = data.optInt(StringDecoder.decode("", ""), 0) == 1;
            // ready already defaults to true, so a reply that fails to parse still yields ready
            // true. Tell the cases apart by the other fields rather than by this one.
            config.ready = true;

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // body is set after a JSONException too, so a bad reply still gives the caller a
        // SwitchConfig holding defaults, with state 1.
        body = config;
        return 1;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    /**
     * The defaults match a reply with every key absent: flags false, counts zero, ready true.
     */
    public static class SwitchConfig {
        public boolean enabled = false;
        public int count = 0;
        public boolean showBadge;
        public boolean showRank;
        public boolean showGift;
        public int level;
        public boolean vip;
        public boolean silent;
        public boolean ready = true;
    }
}
