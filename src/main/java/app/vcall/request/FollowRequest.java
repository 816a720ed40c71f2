/*
 * API request for a count and list of invite users, keyed by a type and a target id. The
 * constructor stores these values and the result listener, and getParams puts them into form
 * parameters. parseResponse turns the JSON reply into a FollowResponse stored in body. It returns
 * 1 on success and 2 when the reply is not valid JSON.
 */
package app.vcall.request;

import app.format2.UiHelper;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import com.valnelor.video.chat.vcall.sevencontrol.ui.VcallInviteAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FollowRequest extends ApiManager.BaseRequest {

    public String targetId;

    public int type;

    public FollowRequest(int type, String targetId, Callback listener) {
        super(false);
        this.listener = listener;
        this.type = type;
        this.targetId = targetId;
    }

    @Override
    public String getUrl() {
        StringBuilder sb = new StringBuilder();
        return VcallUtils.buildPath(sb, "", "");
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        String nation = "", d = "";
        // field1 is the key that is passed, together with params, to putIntEntry for the type
        // below.
        String field1 = UiHelper.putAndBuild(nation, d, params, StringDecoder.decode(nation, ""), "", "");
        StringBuilder sb1 = new StringBuilder();
        VcallUtils.putIntEntry(sb1, type, "", params, field1);
        String field3 = StringDecoder.decode(nation, d);
        // The target id goes into the map as a plain string entry.
        params.put(field3, targetId);
        return params;
    }

    @Override
    public int parseResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            FollowResponse result = new FollowResponse();
            List<VcallInviteAdapter.InviteUser> users = new ArrayList<>();
            JSONObject data = json.optJSONObject(StringDecoder.decode("", ""));
            String countKey = StringDecoder.decode("", "");
            // optInt yields 0 when the count key is absent.
            result.count = data.optInt(countKey);
            JSONArray list = data.optJSONArray(StringDecoder.decode("", ""));
            // A missing list leaves users empty, and the parse still succeeds with the count
            // alone.
            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = list.optJSONObject(i);
                    VcallInviteAdapter.InviteUser user = VcallInviteAdapter.InviteUser.fromJson(item);
                    // Items for which fromJson returns null are skipped rather than added.
                    if (user != null) {
                        users.add(user);
                    }
                }
            }
            result.users = users;
            // body carries the parsed result back through the base request; the return value 1
            // marks success.
            body = result;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    @Override
    public String getExtraParams() {
        // Returns null here, while InviteSendRequest does the reverse: it builds its payload in
        // this method and returns null from getParams.
        return null;
    }

    /**
     * Parsed reply holding the count and the invite users. users starts as an empty list, so it is
     * not null even before parsing.
     */
    public static class FollowResponse {
        public int count;
        public List<VcallInviteAdapter.InviteUser> users = new ArrayList<>();
    }
}
