/*
 * Builds a signed request about an IM group. The query carries the group id, the current user id,
 * a JSON array of member ids, an extra string and the IM SDK device id, plus one more entry when
 * the SDK reports groups enabled. One constructor takes a single member with extra text, the other
 * a list of members with extra left empty. parseResponse translates selected server status codes
 * into result codes for the caller.
 */
package app.request2;

import android.text.TextUtils;

import util.strings.StringDecoder;

import com.im.imlogic.LVIMSDK;

import app.vcall.ninebeam.VcallUtils;

import app.listener2.Callback;

import app.net3.ApiManager.BaseRequest;
import app.net3.NoopListener;
import app.net3.UserManager;

import app.util2.ChatUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImGroupRequest extends BaseRequest {
    /**
     * Defaults to an empty string, so the list constructor, which never sets it, still sends a
     * non-null value.
     */
    public String extra = "";
    public String groupId;
    /**
     * Sent as the array's JSON text; two members a and b are sent as ["a","b"].
     */
    public JSONArray members;

    public ImGroupRequest(String groupId, String extra, String user, Callback listener) {
        super(false);
        this.groupId = groupId;
        this.members = new JSONArray();
        this.members.put(user);
        this.extra = extra;
        this.needSign = true;
        if (listener != null) {
            this.listener = listener;
        } else {
            this.listener = new NoopListener(this);
        }
    }

    public ImGroupRequest(String groupId, List<String> users, Callback listener) {
        super(false);
        this.groupId = groupId;
        this.members = new JSONArray();
        // Members are copied in list order; an empty list is sent as [].
        for (int i = 0; i < users.size(); i++) {
            this.members.put(users.get(i));
        }
        this.needSign = true;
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
    public String getExtraParams() {
        Map<String, String> params = new HashMap();
        params.put(StringDecoder.decode("", ""), this.groupId);
        params.put(StringDecoder.decode("", ""), UserManager.instance.getUserId());
        params.put(StringDecoder.decode("", ""), this.members.toString());
        params.put(StringDecoder.decode("", ""), this.extra);
        // Concatenating with "" turns the device id into a string whatever its type.
        params.put(StringDecoder.decode("", ""), "" + LVIMSDK.sharedInstance().getDeviceID());
        // This entry is added only when the SDK reports groups enabled; otherwise the key is
        // absent from the query.
        if (LVIMSDK.sharedInstance().isGroupEnabled()) {
            params.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Each check reads a status field with optInt, which yields 0 when it is missing. 403
            // maps to 8, 407 to 7, 432 to 4, 413 to 11, 51002 passes through as 51002, 200 maps to
            // 1, and anything else, 0 included, falls to 2.
            if (jsonObject.optInt(StringDecoder.decode("", "")) == 403) {
                return 8;
            }
            if (jsonObject.optInt(StringDecoder.decode("", "")) == 407) {
                return 7;
            }
            if (jsonObject.optInt(StringDecoder.decode("", "")) == 432) {
                return 4;
            }
            if (jsonObject.optInt(StringDecoder.decode("", "")) == 413) {
                return 11;
            }
            if (jsonObject.optInt(StringDecoder.decode("", "")) == 51002) {
                return 51002;
            }
            if (jsonObject.optInt(StringDecoder.decode("", "")) == 200) {
                return 1;
            }
            return 2;
        } catch (JSONException e) {
            // Malformed JSON prints the stack trace and counts as failure (2).
            e.printStackTrace();
            return 2;
        }
    }
}
