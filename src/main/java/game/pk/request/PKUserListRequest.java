/*
 * Sends a signed request with a room id, a target user id and the current user's id, and parses
 * the reply into a PKJoinResult stored in body. Codes 200, 2001 and 2002 return 1. An empty reply,
 * malformed JSON or any other code returns 2 and leaves body as it was. Only for code 2001 does it
 * read a member list and pick one member.
 */
package game.pk.request;

import android.text.TextUtils;

import app.listener2.Callback;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import com.hl.game.pk.rendabex.data.RendaBexUserData;
import com.hl.game.pk.rendabex_team.TeamPKBaseControl;

import app.net3.ApiManager;
import app.net3.UserManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PKUserListRequest extends ApiManager.BaseRequest {
    public String roomId;
    public String userId;

    public PKUserListRequest(String roomId, String userId, Callback listener) {
        super(true);
        TeamPKBaseControl.log(StringDecoder.decode("", "") + roomId);
        this.roomId = roomId;
        this.userId = userId;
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
        params.put(StringDecoder.decode("", ""), this.roomId);
        params.put(StringDecoder.decode("", ""), this.userId);
        String key = StringDecoder.decode("", "");
        // Two user ids are sent: the one given to the constructor and the signed-in user's id,
        // which is read when the params are built.
        String currentUserId = UserManager.instance.getUserId();
        StringBuilder builder = new StringBuilder();
        builder.append("");
        builder.append(currentUserId);
        params.put(key, builder.toString());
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
            int code = root.optInt(StringDecoder.decode("", ""));
            // For example, code 2002 passes this check and yields a PKJoinResult with resultCode
            // 2002 and no userData, while code 404 returns 2 here.
            if (code != 200 && code != 2001 && code != 2002) {
                return 2;
            }

            PKJoinResult pkJoinResult = new PKJoinResult();
            pkJoinResult.resultCode = code;
            // The user entry is created before the scan. If every member matches the current user,
            // it is still attached, with its fields left at their defaults.
            if (code == 2001) {
                RendaBexUserData userData = new RendaBexUserData();
                JSONObject data = root.optJSONObject(StringDecoder.decode("", ""));
                JSONArray users = data.optJSONArray(StringDecoder.decode("", ""));
                int index = 0;
                // take the first member that is not the current user
                while (index < users.length()) {
                    JSONObject user = users.optJSONObject(index);
                    String accountId = user.optString(StringDecoder.decode("", ""));
                    // The comparison ignores case, so an id that differs from the current user's
                    // only in letter case is still skipped. For example, with members [current
                    // user, B], index 0 is skipped and B is copied.
                    if (accountId.equalsIgnoreCase(UserManager.instance.getUserId())) {
                        index++;
                        continue;
                    }
                    userData.accountId = accountId;
                    userData.userName = user.optString(StringDecoder.decode("", ""));
                    userData.avatarUrl = user.optString(StringDecoder.decode("", ""));
                    // The medal name is taken from the enclosing data object rather than from the
                    // member entry, so it is the same whichever member is picked.
                    userData.medalName = data.optString(StringDecoder.decode("", ""));
                    break;
                }
                pkJoinResult.userData = userData;
            }

            // body is assigned only on this success path, and resultCode keeps which of the three
            // accepted codes came back.
            body = pkJoinResult;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    /**
     * The result placed in body. userData is filled only when resultCode is 2001.
     */
    public static class PKJoinResult {
        public int resultCode;
        public RendaBexUserData userData;
    }
}
