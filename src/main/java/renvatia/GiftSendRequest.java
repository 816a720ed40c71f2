/*
 * Builds a signed API call that sends a gift. getExtraParams turns the request fields into a query
 * string, and getParams returns null, so that string carries all the data. When sendFlag is set,
 * one more pair is added. parseResponse reduces the reply to 1 for status 200, 5 for status 50019,
 * and 2 for anything else. GiftSendResultCallback reacts to 1 and 5.
 */
package renvatia;

import android.text.TextUtils;

import app.util2.ChatUtils;
import app.text.TextDecoder;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.UserManager;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftSendRequest extends ApiManager.BaseRequest {
    /**
     * When true, getExtraParams adds one extra pair; the constructor always overwrites the
     * default.
     */
    public boolean sendFlag = false;
    public String roomId;
    public String anchorId;
    public String userId;
    public String nickname;
    public int giftId;
    public String signature;

    public GiftSendRequest(String roomId, String anchorId, String userId, String nickname, int giftId,
                    String signature, boolean flag, Callback callback) {
        // Unlike the other requests here, this one passes a fixed true to the base constructor;
        // needSign and listener are base-class fields set after super.
        super(true);
        this.roomId = roomId;
        this.anchorId = anchorId;
        this.userId = userId;
        this.nickname = nickname;
        this.giftId = giftId;
        this.signature = signature;
        this.sendFlag = flag;
        this.needSign = true;
        this.listener = callback;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        // A HashMap keeps no insertion order, so the order of put calls does not itself set the
        // order of pairs.
        HashMap params = new HashMap<>();
        params.put(TextDecoder.decode("", ""), this.roomId);
        String key = TextDecoder.decode("", "");
        // The key for anchorId is whatever putUserParam returns; that call also receives the map
        // and the decoded key.
        params.put(VcallUtils.putUserParam(UserManager.instance, params, key, "", ""), this.anchorId);
        params.put(TextDecoder.decode("", ""), this.userId);
        params.put(TextDecoder.decode("", ""), this.nickname);
        // giftId is sent as decimal text, e.g. 12 becomes "12".
        params.put(TextDecoder.decode("", ""), String.valueOf(this.giftId));
        String signKey = TextDecoder.decode("", "");
        com.android.billingclient.api.c_2.z(new StringBuilder(), this.signature, "", params, signKey);
        if (this.sendFlag) {
            params.put(TextDecoder.decode("", ""), TextDecoder.decode("", ""));
        }
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public int parseResponse(String response) {
        int code;
        // TextUtils.isEmpty is true for both null and "", so either gives 2.
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject object = new JSONObject(response);
            code = object.optInt(TextDecoder.decode("", ""));
            // Only on 200 is the parsed object kept in body; optInt returns 0 for a missing or
            // non-numeric field, which falls through to 2.
            if (code == 200) {
                this.body = object;
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
        // Reached only after a successful parse with a code other than 200.
        if (code == 50019) {
            return 5;
        }
        return 2;
    }
}
