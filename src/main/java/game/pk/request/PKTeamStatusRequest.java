/*
 * Sends a signed request with a room id, an integer status and the current user's id, and reduces
 * the reply to 1 when its result code is 200 and to 2 otherwise. The constructor logs a fixed
 * message rather than the id. parseResponse reads a tag and decodes a string but does not log the
 * reply.
 */
package game.pk.request;

import android.text.TextUtils;

import app.dialog.presenter.LogUtil;
import app.listener2.Callback;
import app.logging.LogHolder;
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

public class PKTeamStatusRequest extends ApiManager.BaseRequest {

    public int status = 0;
    public String roomId;

    public PKTeamStatusRequest(String fanAuth, int followStatus, Callback listener) {
        super(true);
        String message = StringDecoder.decode("", "");
        LogUtil.e(LogHolder.TAG, message);
        // The first constructor argument becomes the room id and the second becomes the status
        // sent with the request.
        roomId = fanAuth;
        status = followStatus;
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
        String key = StringDecoder.decode("", "");
        StringBuilder builder = new StringBuilder();
        // The status is added as an int entry through VcallUtils, after the room id has been put
        // in directly.
        VcallUtils.putIntEntry(builder, status, "", params, key);
        key = StringDecoder.decode("", "");
        // The current user's id is read when the params are built, so it reflects whoever is
        // signed in at send time.
        String userId = UserManager.instance.getUserId();
        StringBuilder userIdBuilder = new StringBuilder();
        userIdBuilder.append("");
        userIdBuilder.append(userId);
        params.put(key, userIdBuilder.toString());
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String result) {
        String tag = TeamPKBaseControl.TAG;
        StringDecoder.decode("", "");
        boolean isEmpty = TextUtils.isEmpty(result);
        // The result starts at 2, so an empty or null reply returns failure without parsing.
        int value = 2;
        if (isEmpty) {
            value = 2;
        } else {
            int code;
            try {
                JSONObject joResult = new JSONObject(result);
                code = joResult.optInt(StringDecoder.decode("", ""));
            } catch (JSONException e) {
                e.printStackTrace();
                // Malformed JSON returns 2 immediately.
                return 2;
            }

            // Only exactly 200 succeeds. A missing code field reads as 0 and returns 2.
            if (code == 200) {
                value = 1;
            }
        }

        return value;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
