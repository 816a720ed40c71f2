/*
 * Sends a group id, a user id and the shared common parameters. It returns 1 only when the reply's
 * status is 200 and one field in the nested object equals 1. It sets no body and, unlike the other
 * requests here, leaves needSign at its inherited value.
 */
package app.request2;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.NoopListener;
import app.net3.UserManager;
import app.numfmt.ViewHelper;
import app.util2.ChatUtils;
import app.util8.ThreadHandlers;
import app.vcall.ninebeam.VcallUtils;
import util.strings.StringDecoder;

import com.hl.live.utils.CommonsSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupJoinRequest2 extends ApiManager.BaseRequest {
    public String groupId;
    public String userId;

    public GroupJoinRequest2(String groupId, String userId, Callback listener) {
        super(false);
        this.groupId = groupId;
        this.userId = userId;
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

    public Map<String, String> getHeaders() {
        return null;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        String key = StringDecoder.decode("", "");
        // The map key for groupId is the string returned by ViewHelper.putCountAndGetString. That
        // call is given the user manager, the map and the decoded key.
        params.put(ViewHelper.putCountAndGetString(UserManager.instance, params, key, "", ""), this.groupId);
        params.put(StringDecoder.decode("", ""), this.userId);
        // The common parameters are added last, so when they share a key with an earlier entry,
        // HashMap.putAll replaces that earlier value.
        params.putAll(CommonsSDK.getCommonParams());
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String body) {
        if (TextUtils.isEmpty(body)) {
            return 2;
        }
        try {
            JSONObject jsonObject = new JSONObject(body);
            if (jsonObject.optInt(StringDecoder.decode("", "")) == 200) {
                JSONObject outObject = jsonObject.optJSONObject(StringDecoder.decode("", ""));
                int value = outObject.optInt(StringDecoder.decode("", ""));
                // Any value other than 1, including the 0 that optInt gives for a missing field,
                // leads to 2.
                if (1 == value) {
                    // posts an empty task to the main thread
                    ThreadHandlers.postPrimary(new Runnable() {
                        public void run() {
                            return;
                        }
                    });
                    return 1;
                } else {
                    return 2;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    /** BaseRequest's form of getHeaders: the request's parameter map (none beyond its query). */
    @Override
    public Map<String, String> getParams() {
        return getHeaders();
    }
}
