/*
 * API request that sends a room id and a session id and parses the reply into three lists of call
 * users: online, queue and guest. parseResponse reads a nested object, walks three arrays inside
 * it through VCallUser.fromJson and keeps only users that come back non-null. It returns 1 with a
 * UserListResult body when the reply is JSON, and 2 for empty text or bad JSON.
 */
package app.vcall2;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.vcall.ninebeam.VcallUtils;
import util.strings.StringDecoder;

import com.valnelor.video.chat.vcall.host.VCallUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VCallUserListRequest extends ApiManager.BaseRequest {
    public String roomId;
    public String sessionId;

    public VCallUserListRequest(String roomIdParam, String sessionIdParam, boolean post, Callback callback) {
        super(post);
        this.roomId = roomIdParam;
        this.sessionId = sessionIdParam;
        this.listener = callback;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        HashMap hashMap = new HashMap();
        hashMap.put(StringDecoder.decode("" , ""), this.roomId);
        hashMap.put(StringDecoder.decode("" , ""), this.sessionId);
        return hashMap;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public int parseResponse(String s) {
        if (TextUtils.isEmpty(s)) {
            return 2;
        }
        try {
            VCallUserListRequest.UserListResult result = new VCallUserListRequest.UserListResult();
            result.onlineUsers = new ArrayList<>();
            // When the nested object is missing, the result is still returned with all three lists
            // empty.
            JSONObject jSONObject = new JSONObject(s).optJSONObject(StringDecoder.decode("" , ""));
            if (jSONObject != null) {
                jSONObject.optInt(StringDecoder.decode("" , ""));
                JSONArray jSONArray = jSONObject.optJSONArray(StringDecoder.decode("" , ""));
                JSONArray jSONArray2 = jSONObject.optJSONArray(StringDecoder.decode("" , ""));
                JSONArray jSONArray3 = jSONObject.optJSONArray(StringDecoder.decode("" , ""));
                // Entries that VCallUser.fromJson returns as null are skipped, so a list can be
                // shorter than its array, e.g. five entries with one rejected gives four users.
                for (int i = 0; i < jSONArray.length(); i++) {
                    VCallUser vCallUser = VCallUser.fromJson(jSONArray.optJSONObject(i));
                    if (vCallUser != null) {
                        result.onlineUsers.add(vCallUser);
                    }
                }
                // Queue and guest users go into the lists created by the field initializers.
                for (int i = 0; i < jSONArray2.length(); i++) {
                    VCallUser vcallUser = VCallUser.fromJson(jSONArray2.optJSONObject(i));
                    if (vcallUser != null) {
                        result.queueUsers.add(vcallUser);
                    }
                }
                for (int i = 0; i < jSONArray3.length(); i++) {
                    VCallUser vcallUser = VCallUser.fromJson(jSONArray3.optJSONObject(i));
                    if (vcallUser != null) {
                        result.guestUsers.add(vcallUser);
                    }
                }
            }
            // The body is set only on success; the failure paths return before touching it.
            this.body = result;
            return 1;
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
            return 2;
        }
    }

    /**
     * All three lists start empty and non-null, so callers can iterate them even when the reply
     * had no users.
     */
    public static class UserListResult {
        public List<VCallUser> guestUsers = new ArrayList<>();
        public List<VCallUser> onlineUsers = new ArrayList<>();
        public List<VCallUser> queueUsers = new ArrayList<>();
    }
}
