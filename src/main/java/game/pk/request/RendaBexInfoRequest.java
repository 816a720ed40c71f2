/*
 * Sends a signed request with a team id, a user id, the current user's id, a score, a rank and
 * extra info. On a result code of 200, it stores in body the first listed member who is not the
 * current user. The constructor logs all five supplied values and keeps them in final fields,
 * which getExtraParams reads when building the query string. Empty replies, malformed JSON and any
 * other code return 2 without setting body.
 */
package game.pk.request;

import android.text.TextUtils;

import app.listener2.Callback;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import com.android.billingclient.api.c_2;
import com.hl.game.pk.rendabex.data.RendaBexUserData;
import com.hl.game.pk.rendabex_team.TeamPKBaseControl;

import app.net3.ApiManager;
import app.net3.UserManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RendaBexInfoRequest extends ApiManager.BaseRequest {

    /**
     * These fields are set once in the constructor, so every query built from this request carries
     * the same values.
     */
    public final String teamId;
    public final int rank;
    public final String userId;
    public final String extraInfo;
    public final int score;

    public RendaBexInfoRequest(String teamId, String userId, int score, int rank, String extraInfo, Callback listener) {
        super(true);
        String message = StringDecoder.decode("", "") + teamId + StringDecoder.decode("", "") + userId + StringDecoder.decode("", "") + score + StringDecoder.decode("", "") + rank + StringDecoder.decode("", "") + extraInfo;
        TeamPKBaseControl.log(message);
        this.teamId = teamId;
        this.userId = userId;
        this.extraInfo = extraInfo;
        this.score = score;
        this.rank = rank;
        needSign = true;
        this.listener = listener;
    }

    @Override
    public String getPath() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        HashMap params = new HashMap();
        params.put(StringDecoder.decode("", ""), this.teamId);
        params.put(StringDecoder.decode("", ""), this.userId);
        // The signed-in user's id is read at build time and sent in addition to the supplied
        // userId, so the two can differ.
        String currentUserId = UserManager.instance.getUserId();
        StringBuilder builder = new StringBuilder();
        builder.append("");
        builder.append(currentUserId);
        params.put(StringDecoder.decode("", ""), builder.toString());
        String scoreKey = StringDecoder.decode("", "");
        // Score and rank are added as int entries through VcallUtils, each with a fresh builder.
        VcallUtils.putIntEntry(new StringBuilder(), this.score, "", params, scoreKey);
        String rankKey = StringDecoder.decode("", "");
        VcallUtils.putIntEntry(new StringBuilder(), this.rank, "", params, rankKey);
        String extraInfoKey = StringDecoder.decode("", "");
        c_2.z(new StringBuilder(), this.extraInfo, "", params, extraInfoKey);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String result) {
        StringBuilder builder = new StringBuilder();
        String prefix = StringDecoder.decode("", "");
        builder.append(prefix);
        builder.append(result);
        TeamPKBaseControl.log(builder.toString());
        if (TextUtils.isEmpty(result)) {
            return 2;
        }
        try {
            JSONObject root = new JSONObject(result);
            // Only exactly 200 succeeds. A missing code field reads as 0 through optInt and falls
            // through to the return of 2 below.
            if (root.optInt(StringDecoder.decode("", "")) == 200) {
                // The user entry exists before the scan. A list holding only the current user
                // therefore still returns 1, with an entry whose fields keep their defaults.
                RendaBexUserData userData = new RendaBexUserData();
                JSONObject obj = root.optJSONObject(StringDecoder.decode("", ""));
                JSONArray arrs = obj.optJSONArray(StringDecoder.decode("", ""));
                // For example, with members A (the current user, in any letter case) and B, index
                // 0 is skipped, B's account id, name and avatar are copied, and the loop stops.
                int index = 0;
                // take the first member that is not the current user
                while (index < arrs.length()) {
                    JSONObject item = arrs.optJSONObject(index);
                    String accountId = item.optString(StringDecoder.decode("", ""));
                    if (accountId.equalsIgnoreCase(UserManager.instance.getUserId())) {
                        index++;
                        continue;
                    }
                    userData.accountId = accountId;
                    userData.userName = item.optString(StringDecoder.decode("", ""));
                    userData.avatarUrl = item.optString(StringDecoder.decode("", ""));
                    // The medal name comes from the enclosing object, not from the picked member's
                    // entry.
                    userData.medalName = obj.optString(StringDecoder.decode("", ""));
                    break;
                }
                // Unlike PKUserListRequest, body here holds the user entry itself, with no wrapper
                // carrying the code.
                body = userData;
                return 1;
            }
            return 2;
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
