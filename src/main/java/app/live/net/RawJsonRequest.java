/*
 * Unsigned request whose base URL is supplied by the caller and whose query string is built from
 * the public params map, which callers may fill after construction; the raw response text is kept
 * as the body without parsing.
 */
package app.live.net;

import app.net3.ApiManager;

import app.util2.ChatUtils;

import app.listener2.Callback;

import java.util.HashMap;
import java.util.Map;

public class RawJsonRequest extends ApiManager.BaseRequest {
    public HashMap<String, String> params = new HashMap<>();
    public String url;
    public Callback callback;

    public RawJsonRequest(String str, Callback callback) {
        super(false);
        this.url = str;
        this.callback = callback;
    }

    @Override
    public String getBaseUrl() {
        return this.url;
    }

    @Override
    public String getExtraParams() {
        // The map is encoded at call time, so entries added to params after construction still
        // reach the query.
        return ChatUtils.buildQueryString(this.params);
    }

    @Override
    public int parseResponse(String str) {
        // No parsing happens, so every response text is stored as is and reported with 1.
        this.body = str;
        return 1;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
