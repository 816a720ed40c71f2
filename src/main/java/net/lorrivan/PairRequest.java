/*
 * Request whose URL is the key given at construction and whose query string carries two values
 * plus the shared common parameters. The raw reply is stored unparsed in body and always reported
 * as 1.
 */
package net.lorrivan;

import com.hl.live.utils.CommonsSDK;

import app.listener2.Callback;

import app.util2.ChatUtils;

import util.strings.StringDecoder;

import app.net3.ApiManager;

import java.util.HashMap;
import java.util.Map;

public class PairRequest extends ApiManager.BaseRequest {
    public String firstValue;
    public String key;
    public String secondValue;

    public PairRequest(String key, String firstValue, String secondValue, Callback listener) {
        super(false);
        this.firstValue = firstValue;
        this.key = key;
        this.secondValue = secondValue;
        this.listener = listener;
    }

    @Override
    public String getUrl() {
        return this.key;
    }

    @Override
    public String getExtraParams() {
        String value = this.firstValue;
        String value2 = this.secondValue;
        HashMap<String, String> map = new HashMap();
        map.put(StringDecoder.decode("", ""), value);
        map.put(StringDecoder.decode("", ""), value2);
        // Common parameters are added last, so a common key equal to either value key overwrites
        // that value.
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
        // No body parameters; everything travels in the query string.
        return null;
    }
}
