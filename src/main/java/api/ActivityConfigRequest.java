/*
 * A signed request for the activity settings that carries only the user id, as an extra query
 * string. It keeps the response's data object as body.
 */
package api;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import util.strings.StringDecoder;

/**
 * The home page's activity (campaign) settings for the signed-in user.
 * The callback gets 1 with the response's data (a JSONObject), else 2.
 */
public class ActivityConfigRequest extends ApiManager.BaseRequest {

    public ActivityConfigRequest(Callback callback) {
        super(true);
        this.needSign = true;
        // A null callback is replaced by a NoopListener tied to this request.
        this.listener = callback != null ? callback : new NoopListener(this);
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        // There are no body parameters; the server gets everything it needs through
        // getExtraParams.
        return null;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), app.net3.UserManager.instance.getUserId());
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {
        // A response with no data object means failure (2), and body is left unset.
        JSONObject data = dataOf(response);
        if (data == null) {
            return 2;
        }
        this.body = data;
        return 1;
    }
}
