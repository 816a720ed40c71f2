/*
 * Builds a request with needSign set that names a group, a target user, the logged-in user and the
 * SDK device id. It reports only whether the server answered with status 200. No body is set, so
 * callers learn the outcome only from the returned number: 1 for 200, and 2 for any other status
 * or for an empty or malformed reply.
 */
package app.request2;

import android.text.TextUtils;

import app.net3.ApiManager.BaseRequest;
import app.net3.NoopListener;
import app.net3.UserManager;

import util.strings.StringDecoder;
import app.format2.UiHelper;
import app.listener2.Callback;
import app.util2.ChatUtils;

import com.im.imlogic.LVIMSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupStatusRequest extends BaseRequest {
    public String groupId;
    public String userId;
    /**
     * A null callback becomes a NoopListener, so the base class always receives a listener.
     */
    public GroupStatusRequest(String group, String userId, Callback cb) {
        super(false);
        this.groupId=group;
        this.userId = userId;
        this.needSign = true;
        if (cb != null) {
            this.listener = cb;
        } else {
            listener = new NoopListener(this);
        }
    }

    @Override
    public String getUrl() {
        return UiHelper.buildUrl(new StringBuilder(), "",  "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> map = new HashMap<>();
        // The logged-in user's id from UserManager is sent alongside the userId given to the
        // constructor, each under its own key.
        map.put(StringDecoder.decode("", ""), UserManager.instance.getUserId());
        map.put(StringDecoder.decode("", ""), groupId);
        map.put(StringDecoder.decode("", ""), userId);
        map.put(StringDecoder.decode("", ""), LVIMSDK.sharedInstance().getDeviceID() + "");
        if (LVIMSDK.sharedInstance().isGroupEnabled()) {
            map.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
        return ChatUtils.getParams(map);
    }

    @Override
    public int parseResponse(String resp) {
        if (TextUtils.isEmpty(resp)) {
            return 2;
        }
        try {
            JSONObject oJson = new JSONObject(resp);
            int code = oJson.optInt(StringDecoder.decode("", ""));
            if (code != 200) {
                return 2;
            }
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

}
