/*
 * Asks to add a user to a team. The constructor logs and stores teamId and userId, and
 * getExtraParams sends both with the logged-in user's id as a query string; getParams returns
 * null. parseResponse returns 1 only when the reply's code is 200 and stores nothing in body.
 */
package pk.rentarex;

import android.text.TextUtils;

import app.net3.ApiManager;

import app.net3.UserManager;

import app.listener2.Callback;

import app.util2.ChatUtils;

import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import com.hl.game.pk.rendabex_team.TeamPKBaseControl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamJoinRequest extends ApiManager.BaseRequest {
    public String teamId;
    public String userId;

    public TeamJoinRequest(String teamId, String userId, Callback callback) {
        super(true);
        TeamPKBaseControl.log(StringDecoder.decode("", "") + teamId + StringDecoder.decode("", "") + userId);
        this.teamId = teamId;
        this.userId = userId;
        this.needSign = true;
        this.listener = callback;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode("", ""), this.teamId);
        map.put(StringDecoder.decode("", ""), this.userId);
        // Two user ids are sent: the one passed to the constructor and the current session's id
        // from UserManager, read when the query is built.
        map.put(StringDecoder.decode("", ""), "" + UserManager.instance.getUserId());
        return ChatUtils.buildQueryString(map);
    }

    /** Returns 1 on success, 2 on error. */
    @Override
    public int parseResponse(String responseMsg) {
        TeamPKBaseControl.log(StringDecoder.decode("", "") + responseMsg);
        if (TextUtils.isEmpty(responseMsg)) {
            return 2;
        }
        int code;
        try {
            // A missing or non-numeric code reads as 0, which later fails the 200 check.
            code = new JSONObject(responseMsg).optInt(StringDecoder.decode("", ""));
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
        // Success carries no payload, so callers learn only whether the join was accepted.
        if (code == 200) {
            return 1;
        }
        return 2;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
