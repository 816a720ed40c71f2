/*
 * Builds a request whose base URL is the session id. It sends the user id, ticket, device and
 * state together with CommonsSDK's common parameters. The reply is not parsed: parseResponse hands
 * the raw string to body and returns 1 for every input, including null.
 */
package app.live.net;

import app.net3.ApiManager;
import app.listener2.Callback;
import app.util2.ChatUtils;
import util.strings.StringDecoder;

import com.hl.live.utils.CommonsSDK;

import java.util.HashMap;
import java.util.Map;

public class SessionStatusRequest extends ApiManager.BaseRequest {

    public String sessionId;
    public String userId;
    public String ticket;
    public String device;
    public int state;

    public SessionStatusRequest(String sid, String uid, String tk, String dev, int st, Callback callback) {
        super(true);
        this.sessionId = sid;
        this.userId = uid;
        this.ticket = tk;
        this.device = dev;
        this.state = st;
        this.listener = callback;
    }

    @Override
    public String getBaseUrl() {
        return sessionId;
    }

    @Override
    public String getExtraParams() {
        String uid = userId;
        String tk = ticket;
        String dev = device;
        int st = state;

        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), uid);
        params.put(StringDecoder.decode("", ""), tk);
        params.put(StringDecoder.decode("", ""), dev);
        // String concatenation turns the int state into its decimal text, so 2 is sent as "2".
        params.put(StringDecoder.decode("", ""), "" + st);
        // Common parameters are merged after the four keys above, so a common key with the same
        // name replaces that value.
        params.putAll(CommonsSDK.getCommonParams());

        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String json) {
        body = json;
        return 1;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
