/*
 * Sends a request for a user to join a group with a token, and turns the server's code into the
 * base class's numeric results. getExtraParams builds the signed query from the user id, the group
 * id, a choice keyed on isPublic, the token and the device id, adding one fixed pair when group
 * support is enabled. parseResponse maps certain server codes to local values and passes 51002
 * through unchanged. On code 200 it stores one string field in body.
 */
package app.request2;

import android.text.TextUtils;

import app.net3.ApiManager;
import app.net3.NoopListener;

import app.format2.UiHelper;
import app.listener2.Callback;
import app.util2.ChatUtils;

import util.strings.StringDecoder;

import com.im.imlogic.LVIMSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupJoinRequest extends ApiManager.BaseRequest {
    public String groupId;
    public String userId;
    public String token;
    public boolean isPublic;


    public GroupJoinRequest(String groupId,String userId, String token, boolean isPublic, Callback listener) {
        super(false);
        this.groupId = groupId;
        this.userId = userId;
        this.token = token;
        this.isPublic = isPublic;
        this.needSign = true;
        // A null listener is replaced by a NoopListener, so the base class always has a listener
        // to notify.
        if (listener != null) {
            this.listener = listener;
        } else {
            this.listener = new NoopListener(this);
        }
    }

    @Override
    public String getPath() {
        return UiHelper.buildUrl(new StringBuilder(), "", "") ;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), userId);
        params.put(StringDecoder.decode("", ""), groupId);
        // Both sides of the ternary are decoded for the same key, so this key is always present;
        // only its value follows isPublic.
        params.put(StringDecoder.decode("", ""), StringDecoder.decode(isPublic ? "" : "", ""));
        params.put(StringDecoder.decode("", ""), token);
        params.put(StringDecoder.decode("", ""), String.valueOf(LVIMSDK.sharedInstance().getDeviceID()));
        if (LVIMSDK.sharedInstance().isGroupEnabled()) {
            params.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(response);
            int retcode = json.optInt(StringDecoder.decode("", ""));
            // Each listed code maps to one fixed result, and body is left untouched. For example,
            // 433 returns 7 and 404 returns 4. Any code not listed, including a missing code that
            // optInt reads as 0, returns 2.
            if (retcode == 431) {
                return 6;
            } else if (retcode == 433) {
                return 7;
            } else if (retcode == 221) {
                return 5;
            } else if (retcode == 222) {
                return 8;
            } else if (retcode == 404) {
                return 4;
            } else if (retcode == 224) {
                return 9;
            } else if (retcode == 413) {
                return 11;
            } else if (retcode == 51002) {
                return 51002;
            } else if (retcode == 200) {
                // optString gives an empty string when the field is absent, so a 200 reply always
                // sets body to a non-null String.
                body = json.optString(StringDecoder.decode("", ""));
                return 1;
            } else {
                return 2;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }
}
