/*
 * Fetches the user list for a game room. The constructor stores gameId and roomId, getParams sends
 * both as request parameters to the path from getUrl, and parseResponse turns the JSON reply into
 * a UserListResult. That result is stored in body, and the outcome reaches the supplied callback
 * through the base request.
 */
package pk.rentarex;

import android.text.TextUtils;

import app.net3.ApiManager;

import app.listener2.Callback;

import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import com.hl.game.pk.rendabex.data.RendaBexUserData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RendaBexUsersRequest extends ApiManager.BaseRequest {
    public String gameId;
    public String roomId;

    /**
     * The flag is passed straight to the base constructor, and signing is always switched on.
     */
    public RendaBexUsersRequest(String gameId, String roomId, boolean flag, Callback callback) {
        super(flag);
        this.gameId = gameId;
        this.roomId = roomId;
        this.needSign = true;
        this.listener = callback;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        // HashMap accepts null values, so a null gameId or roomId is sent on as a null entry
        // rather than being dropped.
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode("", ""), gameId);
        map.put(StringDecoder.decode("", ""), roomId);
        return map;
    }

    /** Returns 1 on success, 2 on error. */
    @Override
    public int parseResponse(String responseMsg) {
        // A null or empty reply fails at once and leaves body unchanged.
        if (TextUtils.isEmpty(responseMsg)) {
            return 2;
        }
        try {
            UserListResult userList = new UserListResult();
            userList.users = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(responseMsg);
            // optJSONObject returns null when the key is absent or not an object. In that case an
            // empty UserListResult is stored and the method still returns 1.
            JSONObject userData = jsonObject.optJSONObject(StringDecoder.decode("", ""));
            if (userData != null) {
                userData.optInt(StringDecoder.decode("", ""));
                JSONArray usersArray = userData.optJSONArray(StringDecoder.decode("", ""));
                if (usersArray != null) {
                    // Array entries that are not JSON objects are skipped. Every object entry adds
                    // exactly one RendaBexUserData, whether or not its fields get filled.
                    for (int i = 0; i < usersArray.length(); i++) {
                        JSONObject item = usersArray.optJSONObject(i);
                        RendaBexUserData gameUserData = new RendaBexUserData();
                        if (item != null) {
                            // The integer read here comes from the top-level reply and defaults to
                            // 0 when absent; it is checked for each item. Example: if it is 5 and
                            // the array holds three objects, the list gets three entries with no
                            // fields set.
                            if (jsonObject.optInt(StringDecoder.decode("", ""), 0) == 0) {
                                gameUserData.accountId = item.optString(StringDecoder.decode("", ""));
                                gameUserData.avatarUrl = item.optString(StringDecoder.decode("", ""));
                                gameUserData.userName = item.optString(StringDecoder.decode("", ""));
                                gameUserData.gender = item.optInt(StringDecoder.decode("", ""));
                                gameUserData.loseCount = item.optInt(StringDecoder.decode("", ""));
                                // These two values are fixed for every filled entry and are not
                                // read from the reply.
                                gameUserData.vipPoints = 1;
                                gameUserData.hasInvited = true;
                            }
                            userList.users.add(gameUserData);
                        }
                    }
                }
            }
            this.body = userList;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    /**
     * Holds the parsed users. After a successful parse the list is non-null, though it may be
     * empty.
     */
    public static class UserListResult {
        public ArrayList<RendaBexUserData> users = new ArrayList<>();
    }
}
