/*
 * Same pattern as PairRequest with one value: the URL comes from key, one value plus common
 * parameters go in the query string, and the raw reply is stored as body with result 1.
 */
package net.lorrivan;

import com.hl.live.utils.CommonsSDK;

import app.listener2.Callback;

import app.util2.ChatUtils;

import util.strings.StringDecoder;

import app.net3.ApiManager;

import java.util.HashMap;
import java.util.Map;

public class SingleRequest extends ApiManager.BaseRequest {
    public String value;
    public String key;

    public SingleRequest(String key, String value, Callback listener) {
        super(false);
        this.value = value;
        this.key = key;
        this.listener = listener;
    }

    @Override
    public String getUrl() {
        return this.key;
    }

    @Override
    public String getExtraParams() {
        String value = this.value;
        HashMap<String, String> map = new HashMap();
        map.put(StringDecoder.decode("", ""), value);
        // putAll runs after the value is added, so a common parameter with the same key replaces
        // it.
        map.putAll(CommonsSDK.getCommonParams());
        return ChatUtils.buildQueryString(map);
    }

    @Override
    public int parseResponse(String response) {
        this.body = response;
        return 1;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
