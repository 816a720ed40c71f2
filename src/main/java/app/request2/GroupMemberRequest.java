/*
 * Builds one group-member request. The constructor stores the two ids, the action code and an
 * optional extra. getExtraParams turns these, together with the current user's id and the SDK
 * device id, into a query string. parseResponse turns the server's JSON code into the result the
 * listener receives. getParams returns null, so the request's values are put only in
 * getExtraParams' string.
 */
package app.request2;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.NoopListener;
import app.net3.UserManager;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;
import util.strings.StringDecoder;

import com.im.imlogic.LVIMSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An action of the group's owner on one member (the action code the member list asks for). The callback gets 1 on
 * success, the server's code for the refusals the member list tells apart (600, 601, 602), else 2.
 */
public class GroupMemberRequest extends ApiManager.BaseRequest {

    public String groupId;
    public String userId;
    public String extra;
    public int action;

    public GroupMemberRequest(String groupId, String userId, String extra, int action, Callback listener) {
        super(false);
        this.groupId = groupId;
        this.userId = userId;
        this.extra = extra;
        this.action = action;
        this.needSign = true;
        // A null listener is replaced by a NoopListener, so listener is never null after
        // construction.
        if (listener != null) {
            this.listener = listener;
        } else {
            this.listener = new NoopListener(this);
        }
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        // The current user's id is read when the string is built, not when the request is
        // constructed.
        params.put(StringDecoder.decode("", ""), UserManager.instance.getUserId());
        params.put(StringDecoder.decode("", ""), this.groupId);
        params.put(StringDecoder.decode("", ""), this.userId);
        // The action code goes in through VcallUtils.putIntEntry rather than a plain params.put.
        VcallUtils.putIntEntry(new StringBuilder(), this.action, "", params, StringDecoder.decode("", ""));
        // extra is sent only when it is neither null nor empty; TextUtils.isEmpty treats both as
        // empty.
        if (!TextUtils.isEmpty(this.extra)) {
            params.put(StringDecoder.decode("", ""), this.extra);
        }
        // Concatenating with "" turns the device id into text, so a null id would be sent as the
        // text null.
        params.put(StringDecoder.decode("", ""), "" + LVIMSDK.sharedInstance().getDeviceID());
        // This fixed entry is added only while the SDK reports groups enabled.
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
            // optInt yields 0 when the code is missing or not a number, so such replies fall
            // through to 2. For example, code 601 returns 601 and code 500 returns 2.
            int code = new JSONObject(response).optInt(StringDecoder.decode("", ""));
            if (code == 200) {
                return 1;
            }
            if (code == 600 || code == 601 || code == 602) {
                return code;
            }
        } catch (JSONException e) {
            // Malformed JSON is logged and also ends in 2.
            e.printStackTrace();
        }
        return 2;
    }
}
