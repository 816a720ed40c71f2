/*
 * Loads a team's members and pending applicants. The constructor stores userId, teamId and token,
 * and getParams and getExtraParams each build a map of the session user id, token, teamId and the
 * given userId. parseResponse requires code 200 and a data object, converts each array entry
 * through MatchEntry.fromJsonAlt, and stores both lists in a MembersResult as body.
 */
package pk.rentarex;

import android.text.TextUtils;

import app.api.MatchListRequest;

import app.net3.ApiManager;

import app.net3.UserManager;

import app.listener2.Callback;

import app.util2.ChatUtils;

import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import com.hl.game.pk.rendabex_team.TeamPKBaseControl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamMembersRequest extends ApiManager.BaseRequest {
    public String teamId;
    public String token;
    public String userId;

    public TeamMembersRequest(String userId, String teamId, String token, Callback callback) {
        super(true);
        this.userId = userId;
        this.teamId = teamId;
        this.token = token;
        this.needSign = true;
        this.listener = callback;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    /**
     * Both parameter builders add the same four values, but in a different order, and each decodes
     * its keys separately.
     */
    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode("", ""), "" + UserManager.instance.getUserId());
        map.put(StringDecoder.decode("", ""), this.token);
        String key = StringDecoder.decode("", "");
        // teamId goes in through this helper with its own key rather than a plain put; the other
        // three values are put directly.
        com.android.billingclient.api.c_2.z(new StringBuilder(), this.teamId, "", map, key);
        map.put(StringDecoder.decode("", ""), this.userId);
        return map;
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode("", ""), this.userId);
        map.put(StringDecoder.decode("", ""), this.token);
        String key = StringDecoder.decode("", "");
        com.android.billingclient.api.c_2.z(new StringBuilder(), this.teamId, "", map, key);
        map.put(StringDecoder.decode("", ""), "" + UserManager.instance.getUserId());
        // The same values as in getParams are serialised into a query string by ChatUtils.
        return ChatUtils.buildQueryString(map);
    }

    /** Returns 1 on success, 2 on error. */
    @Override
    public int parseResponse(String responseMsg) {
        TeamPKBaseControl.log(StringDecoder.decode("", "") + responseMsg);
        if (TextUtils.isEmpty(responseMsg)) {
            return 2;
        }
        try {
            JSONObject jsonObject = new JSONObject(responseMsg);
            int code = jsonObject.optInt(StringDecoder.decode("", ""));
            JSONObject dataObject = jsonObject.optJSONObject(StringDecoder.decode("", ""));
            // Both conditions must hold. A code of 200 without a data object, or a data object
            // with any other code, returns 2 and leaves body unchanged.
            if (dataObject == null || code != 200) {
                return 2;
            }
            JSONArray membersArray = dataObject.optJSONArray(StringDecoder.decode("", ""));
            JSONArray applicantsArray = dataObject.optJSONArray(StringDecoder.decode("", ""));
            ArrayList<MatchListRequest.MatchEntry> memberList = new ArrayList<>();
            ArrayList<MatchListRequest.MatchEntry> applicantList = new ArrayList<>();
            // A missing members array simply leaves memberList empty; it does not fail the
            // request.
            if (membersArray != null) {
                for (int i2 = 0; i2 < membersArray.length(); i2++) {
                    // optJSONObject gives null for non-object entries, and any entry for which
                    // fromJsonAlt returns null is dropped. Example: an array of 4 where one
                    // conversion yields null produces 3 members.
                    MatchListRequest.MatchEntry entry = MatchListRequest.MatchEntry.fromJsonAlt(membersArray.optJSONObject(i2));
                    if (entry != null) {
                        memberList.add(entry);
                    }
                }
            }
            // Applicants are parsed the same way, independently of members, so either list can be
            // empty while the other is filled.
            if (applicantsArray != null) {
                for (int i3 = 0; i3 < applicantsArray.length(); i3++) {
                    MatchListRequest.MatchEntry entry = MatchListRequest.MatchEntry.fromJsonAlt(applicantsArray.optJSONObject(i3));
                    if (entry != null) {
                        applicantList.add(entry);
                    }
                }
            }
            // body is replaced only here; every failure path leaves the previous value in place.
            TeamMembersRequest.MembersResult membersResult = new TeamMembersRequest.MembersResult();
            membersResult.members = memberList;
            membersResult.applicants = applicantList;
            this.body = membersResult;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    /**
     * Both lists start empty, so a freshly built result never holds null lists.
     */
    public static class MembersResult {
        public List<MatchListRequest.MatchEntry> applicants;
        public List<MatchListRequest.MatchEntry> members;

        public MembersResult() {
            this.members = new ArrayList<MatchListRequest.MatchEntry>();
            this.applicants = new ArrayList<MatchListRequest.MatchEntry>();
        }
    }
}
