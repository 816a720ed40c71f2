/*
 * API request, flagged needSign, that carries a single token as its only query parameter. No
 * listener is set, and the reply is never parsed.
 */
package app.rank.request;

import app.net3.ApiManager;

import app.util2.ChatUtils;

import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class TokenRequest extends ApiManager.BaseRequest {
    public String token;

    public TokenRequest(String token) {
        super(true);
        this.needSign = true;
        this.token = token;
    }

    @Override
    public String buildUrl() {
        StringBuilder sb = new StringBuilder();
        return VcallUtils.buildPath(sb, "", "");
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> m = new HashMap<>();
        m.put(StringDecoder.decode("", ""), token);
        return ChatUtils.buildQueryString(m);
    }

    @Override
    public Map<String, String> getParams() { return null; }

    /**
     * Returns 0 for every reply and sets no body, unlike the 1 and 2 codes the other requests in
     * this package return.
     */
    @Override
    public int parseResponse(String res) {
        return 0;
    }
}
