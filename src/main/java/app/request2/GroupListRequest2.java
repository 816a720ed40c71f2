/*
 * Loads a group list like GroupDetailListRequest and also saves a version number from the result
 * in PrefsStore, keyed by the current user id. Unlike the other requests here, it passes true to
 * the base constructor. getExtraParams sends the group id and the device id, plus one fixed pair
 * when group support is enabled. parseResponse returns 1 on code 200 with body holding the parsed
 * list or null, and 2 for an empty reply, another code or bad JSON.
 */
package app.request2;

import android.text.TextUtils;

import app.AppRuntime;
import app.settings3.PrefsStore;
import app.net3.ApiManager;
import app.net3.NoopListener;
import app.net3.UserManager;
import app.listener2.Callback;

import util.strings.StringDecoder;

import com.hl.letter.view.BO.GroupDetailBo;
import com.im.imlogic.LVIMSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.numfmt.ViewHelper;
import app.util2.ChatUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupListRequest2 extends ApiManager.BaseRequest {
    public String groupId;


    public GroupListRequest2(String groupId, Callback listener) {
        super(true);
        this.groupId = groupId;
        this.needSign = true;
        // A null listener is replaced by a NoopListener bound to this request.
        if (listener != null) {
            this.listener = listener;
        } else {
            this.listener = new NoopListener(this);
        }
    }

    @Override
    public String getPath() {
        return ViewHelper.appendPrefixed(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();

        params.put(StringDecoder.decode("", ""), groupId);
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
            int retCode = json.optInt(StringDecoder.decode("", ""));
            if (retCode == 200) {
                JSONObject result = json.optJSONObject(StringDecoder.decode("", ""));
                List<GroupDetailBo> groupDetails = null;
                if (result != null) {
                    // A missing version defaults to 0, and that 0 is still written to the store.
                    int version = result.optInt(StringDecoder.decode("", "")
                            , 0);
                    // The store key is the user id from UserManager.instance, not the group id.
                    // The write runs before the groups array is read, so it takes place even when
                    // that array is missing.
                    PrefsStore.getInstance(AppRuntime.application).putInt(UserManager
                            .instance.getUserId(), version);
                    JSONArray groups = result.optJSONArray(StringDecoder.decode("", ""));
                    if (groups != null) {
                        groupDetails = new ArrayList<GroupDetailBo>();
                        for (int i = 0; i < groups.length(); i++) {
                            JSONObject temp = groups.optJSONObject(i);
                            groupDetails.add(GroupDetailBo.fromJson(temp));
                        }
                    }
                }
                // body is null when either the result object or the groups array is absent, yet
                // the method still returns 1.
                body = groupDetails;
                return 1;

            } else {
                return 2;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

}
