/*
 * Builds a request carrying a room id and an integer action, with a path from VcallUtils.buildPath
 * and the callback stored as listener. Unlike the enter request, no common parameters are added,
 * and the action is always sent, even when it is zero or negative.
 */
package app.live.net;

import app.net3.ApiManager;
import app.listener2.Callback;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;
import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class RoomLeaveRequest extends ApiManager.BaseRequest {

    public String roomId;
    public int action;

    public RoomLeaveRequest(String rid, int act, Callback callback) {
        super(false);
        this.roomId = rid;
        this.action = act;
        this.listener = callback;
    }

    @Override
    public String getBaseUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), roomId);
        String actionKey = StringDecoder.decode("", "");
        // stores the action as text under actionKey
        VcallUtils.appendAndPut(new StringBuilder(), action, "", params, actionKey);

        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String json) {
        // A null reply leaves body as it was rather than clearing it. The state is 1 either way.
        if (null != json) {
            body = json;
        }
        return 1;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
