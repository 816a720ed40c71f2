/*
 * Asks for room information with user id, token, room id and current UserManager state, all sent
 * as an extra query string while getParams returns null. parseResponse reads the top-level status
 * and, on 200, copies one integer from the nested data object into a ResultCode kept in body,
 * returning 1. Every other path returns 2.
 */
package app.api;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.UserManager;
import util.strings.StringDecoder;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomInfoRequest extends ApiManager.BaseRequest {

    public String uid, token, roomId;

    public RoomInfoRequest(boolean isLastMsgRes, String uid, String token, String roomId, Callback callback) {
        super(isLastMsgRes);
        this.uid = uid;
        this.token = token;
        this.roomId = roomId;
        needSign = true;
        // The callback is stored as given; no placeholder listener replaces null here.
        listener = callback;
    }

    @Override
    public String getBaseUrl() {
        return VcallUtils.appendPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        String uid = StringDecoder.decode("", "");
        params.put(uid, this.uid);
        String token = StringDecoder.decode("", "");
        params.put(token, this.token);
        String roomId = StringDecoder.decode("", "");
        params.put(roomId, this.roomId);
        String stateKey = StringDecoder.decode("", "");
        // The int state is turned into its decimal text, e.g. 0 becomes "0".
        params.put(stateKey, UserManager.instance.getState() + "");
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String result) {
        if (TextUtils.isEmpty(result)) return 2;

        try {
            JSONObject json = new JSONObject(result);
            int code = json.optInt(StringDecoder.decode("", ""));
            if (code == 200) {
                JSONObject data = json.optJSONObject(StringDecoder.decode("", ""));
                ResultCode resultCode = new ResultCode();

                // The default of 0 covers a missing or non-numeric key, so a reply whose data
                // lacks the field still succeeds with code 0.
                resultCode.code = data.optInt(StringDecoder.decode("", ""), 0);

                body = resultCode;

                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    /**
     * Holder for the single integer read from the nested data object, handed on through body.
     */
    public static class ResultCode {
        public int code;
    }
}
