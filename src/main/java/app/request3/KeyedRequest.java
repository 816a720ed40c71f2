/*
 * Sends a key string and an integer mode to a fixed endpoint as extra query parameters.
 * getExtraParams puts the key directly into a map and adds the mode through VcallUtils.putIntEntry
 * before ChatUtils.buildQueryString joins them. parseResponse only checks that some reply text
 * arrived.
 */
package app.request3;

import android.text.TextUtils;

import app.net3.ApiManager;

import app.vcall.ninebeam.VcallUtils;

import app.listener2.Callback;

import app.util2.ChatUtils;

import java.util.HashMap;
import java.util.Map;

import util.strings.StringDecoder;

public class KeyedRequest extends ApiManager.BaseRequest {

    public String key;

    public int mode;

    public KeyedRequest(String key, int mode, Callback listener) {
        super(true);
        this.key = key;
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode("", ""), key);
        VcallUtils.putIntEntry(new StringBuilder(), mode, "", map,
                StringDecoder.decode("", ""));
        return ChatUtils.buildQueryString(map);
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public int parseResponse(String responseString) {
        // Any non-empty reply counts as success (1) without being parsed, and body is left
        // untouched. Null or empty gives 2.
        if (TextUtils.isEmpty(responseString)) {
            return 2;
        }

        return 1;
    }
}
