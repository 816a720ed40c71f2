/*
 * Builds a signed request that carries a room id, an integer status and the current user's id, and
 * reduces the server reply to 1 for success or 2 for failure. The constructor logs the room id and
 * stores the values. getExtraParams reads those values when the query string is built, and
 * parseResponse logs the raw reply before checking its result code.
 */
package game.pk.request;

import android.text.TextUtils;

import app.listener2.Callback;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import com.hl.game.pk.rendabex_team.TeamPKBaseControl;

import app.net3.ApiManager;
import app.net3.UserManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PKRoomStatusRequest extends ApiManager.BaseRequest {
    public int status;
    public String roomId;

    public PKRoomStatusRequest(String roomId, int status, Callback listener) {
        super(true);

        StringBuilder builder = new StringBuilder();
        String prefix = StringDecoder.decode("", "");
        String message = builder.append(prefix).append(roomId).toString();

        TeamPKBaseControl.log(message);

        this.roomId = roomId;
        this.status = status;
        this.needSign = true;
        this.listener = listener;
    }

    @Override
    public String getPath() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> map = new HashMap<>();

        String roomIdKey = StringDecoder.decode("", "");
        // The room id is put into the map as is, while the status is added through
        // VcallUtils.putIntEntry.
        map.put(roomIdKey, this.roomId);

        String statusKey = StringDecoder.decode("", "");
        StringBuilder sb = new StringBuilder();
        VcallUtils.putIntEntry(sb, this.status, "", map, statusKey);

        String userKey = StringDecoder.decode("", "");
        // The user id is read when the params are built, not when the request was constructed, so
        // it follows whichever user is signed in at that moment.
        String userId = UserManager.instance.getUserId();
        StringBuilder userIdBuilder = new StringBuilder();
        userIdBuilder.append("").append(userId);
        map.put(userKey, userIdBuilder.toString());

        return ChatUtils.buildQueryString(map);
    }

    @Override
    public int parseResponse(String response) {
        StringBuilder sb = new StringBuilder();
        String prefix = StringDecoder.decode("", "");
        String message = sb.append(prefix).append(response).toString();

        TeamPKBaseControl.log(message);

        // The result starts at 2, and only a parsed reply whose result code is exactly 200 changes
        // it to 1. For example, an empty reply, malformed JSON, a code of 500, or a missing code
        // field (which optInt reads as 0) all return 2.
        int result = 2; // 默认失败
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String KEY_RESULT_CODE = StringDecoder.decode("", "");
                int resultCode = jsonObject.optInt(KEY_RESULT_CODE);
                if (resultCode == 200) {
                    result = 1;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                result = 2;
            }
        }
        return result;
    }

    @Override
    public Map<String, String> getParams() {
        // Returns null, so this request supplies its fields only through getExtraParams.
        return null;
    }
}
