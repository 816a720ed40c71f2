/*
 * API request for a page of invite users; it sends the user id, name and session id as form
 * parameters. parseResponse accepts the reply only when its status field is 200. It then reads the
 * data object's user list, more flag, cursor, message and total into an InviteListResponse, stores
 * that in body and returns 1. Empty text, any other status or malformed JSON return 2.
 */
package app.vcall.request;

import android.text.TextUtils;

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

public class InviteListRequest extends ApiManager.BaseRequest {

    public String name;
    public String userId;
    public String sessionId;

    /**
     * The session id is the first argument, although getParams adds it last.
     */
    public InviteListRequest(String sessionId, String name, String userId, Callback callback) {
        super(false);
        listener = callback;
        this.name = name;
        this.userId = userId;
        this.sessionId = sessionId;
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
        // The key returned by putAndBuild is reused as the key for the user id.
        String field1 = UiHelper.putAndBuild(nation, d, params, StringDecoder.decode(nation, ""), "", "");
        params.put(field1, userId);
        String field2 = StringDecoder.decode(nation, d);
        params.put(field2, name);
        String field3 = StringDecoder.decode(nation, d);
        params.put(field3, sessionId);
        return params;
    }

    @Override
    public int parseResponse(String response) {
        // A null or empty reply fails early, without any parse attempt.
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(response);
            String statusKey = StringDecoder.decode("", "");
            // optInt gives 0 for a missing status, which then fails the 200 check.
            int statusCode = json.optInt(statusKey);
            if (statusCode == 200) {
                String dataKey = StringDecoder.decode("", "");
                JSONObject data = json.optJSONObject(dataKey);
                InviteListResponse result = new InviteListResponse();
                String listKey = StringDecoder.decode("", "");
                JSONArray list = data.optJSONArray(listKey);
                List<VcallInviteAdapter.InviteUser> users = new ArrayList<>();
                // Every fromJson result is added without a null check, so users holds one entry
                // for each list item.
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = list.optJSONObject(i);
                    VcallInviteAdapter.InviteUser user = VcallInviteAdapter.InviteUser.fromJson(item);
                    users.add(user);
                }
                result.users = users;
                String hasMoreKey = StringDecoder.decode("", "");
                // Only the value 1 means true; 0, a missing field or any other number gives false.
                result.hasMore = data.optInt(hasMoreKey) == 1;
                String cursorKey = StringDecoder.decode("", "");
                // optString returns an empty string, not null, when the cursor or message key is
                // missing.
                result.cursor = data.optString(cursorKey);
                String messageKey = StringDecoder.decode("", "");
                result.message = data.optString(messageKey);
                String totalKey = StringDecoder.decode("", "");
                // A missing total reads as 0.
                result.total = data.optInt(totalKey);
                body = result;
                return 1;
            }
            // Any status other than 200 is reported as failure, and body is left unset.
            return 2;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    /**
     * Page of invite users, together with the more flag, cursor, message and total read from the
     * reply's data object.
     */
    public static class InviteListResponse {
        public boolean hasMore;
        public String cursor;
        public String message;
        public int total;
        public List<VcallInviteAdapter.InviteUser> users = new ArrayList<>();
    }
}
