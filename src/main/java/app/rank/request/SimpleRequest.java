/*
 * API request, flagged needSign, that sends a user id and a room id as query parameters. No
 * listener is set, and parseResponse returns 1 without reading the reply, so no result object is
 * ever produced.
 */
package app.rank.request;

import app.net3.ApiManager;

import app.util2.ChatUtils;

import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class SimpleRequest extends ApiManager.BaseRequest {
    public String roomId;
    public String userId;

    public SimpleRequest(String uid, String rid) {
        super(true);
        this.needSign = true;
        this.userId = uid;
        this.roomId = rid;
    }

    @Override
    public String buildUrl() {
        StringBuilder sb = new StringBuilder();
        return VcallUtils.buildPath(sb, "", "");
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> m = new HashMap<>();
        m.put(StringDecoder.decode("", ""), userId);
        m.put(StringDecoder.decode("", ""), roomId);
        return ChatUtils.buildQueryString(m);
    }

    @Override
    public Map<String, String> getParams() { return null; }

    /**
     * The reply text is not examined, so an empty or error reply is counted as success just like a
     * valid one.
     */
    @Override
    public int parseResponse(String res) {
        return 1;
    }
}
