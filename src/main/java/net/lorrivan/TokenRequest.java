/*
 * Request that uses its token field as the URL, sets needLogin, and sends the common parameters
 * plus the base URL in the query string. The reply string is stored as body, and the result is
 * always 1.
 */
package net.lorrivan;

import com.hl.live.utils.CommonsSDK;

import app.listener2.Callback;

import app.util2.ChatUtils;

import util.strings.StringDecoder;

import app.net3.ApiManager;

import java.util.HashMap;
import java.util.Map;

public class TokenRequest extends ApiManager.BaseRequest {
    public String token;

    public TokenRequest(String token, Callback listener) {
        super(false);
        this.token = token;
        this.listener = listener;
        this.needLogin = true;
    }

    @Override
    public String getUrl() {
        return token;
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> map = new HashMap();
        map.putAll(CommonsSDK.getCommonParams());
        // Added after the common parameters, so this entry wins if a common key collides.
        map.put(StringDecoder.decode("", ""), getBaseUrl());
        return ChatUtils.buildQueryString(map);
    }

    @Override
    public int parseResponse(String response) {
        body = response;
        return 1;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
