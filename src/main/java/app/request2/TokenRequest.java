/*
 * Builds a request with needSign and needLogin set, carrying the two constructor values, the
 * logged-in user id and a fixed value of 48. It hands back the whole parsed reply. No status code
 * is checked: any non-empty text that parses as a JSON object becomes body, with result 1.
 */
package app.request2;

import android.text.TextUtils;

import app.net3.ApiManager.BaseRequest;
import app.net3.UserManager;

import util.strings.StringDecoder;
import app.listener2.Callback;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TokenRequest extends BaseRequest {
    public TokenRequest(String bid, String deviceId, Callback callback) {
        super(true);
        // The first argument is stored as userId and the second as token, and each is sent under
        // its own key.
        userId = bid;
        token = deviceId;
        needSign = true;
        needLogin = true;
        listener = callback;
    }

    public String userId;
    public String token;

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(),"","");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode("", ""), userId);
        map.put(StringDecoder.decode("", ""), token);
        map.put(StringDecoder.decode("", ""), UserManager.instance.getUserId());
        map.put(StringDecoder.decode("", ""), "48");
        return ChatUtils.getParams(map);
    }

    @Override
    public int parseResponse(String resp) {
        if (TextUtils.isEmpty(resp)) {
            return 2;
        }
        try {
            JSONObject oJson = new JSONObject(resp);
            body = oJson;
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 2;
    }

}
