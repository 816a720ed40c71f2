/*
 * Checks a token against a room. The constructor logs a decoded message and stores user id, token
 * and room id, which getExtraParams sends as a query string without the user state the other room
 * requests add. parseResponse logs the raw reply and returns 1 only when both the top-level status
 * and a nested integer flag pass, otherwise 2. It never sets body, so callers learn only success
 * or failure.
 */
package app.api;

import app.dialog.presenter.LogUtil;
import app.dispatch3.CommonUtils;
import app.listener2.Callback;
import app.logging.FileLogger;
import app.net3.ApiManager;
import util.strings.StringDecoder;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRoomRequest extends ApiManager.BaseRequest {

    public String uid, token, roomId;

    public TokenRoomRequest(boolean isLastMsgResponse, String uid, String token, String roomId, Callback callback) {
        super(isLastMsgResponse);
        String logMessage = StringDecoder.decode("", "");
        FileLogger.logMessage(LogUtil.logTag, logMessage);
        this.uid = uid;
        this.token = token;
        this.roomId = roomId;
        this.needSign = true;
        // The callback is stored as given; no placeholder listener replaces null.
        this.listener = callback;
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
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String result) {
        // The reply is logged before the empty check, so even an empty or null reply leaves a log
        // entry.
        String getTokenRoomResponse = CommonUtils.appendKeyedString("", "", new StringBuilder(), result);
        FileLogger.logMessage(LogUtil.logTag, getTokenRoomResponse);
        if (TextUtils.isEmpty(result)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(result);
            int code = json.optInt(StringDecoder.decode("", ""));
            JSONObject data = json.optJSONObject(StringDecoder.decode("", ""));
            // optInt returns 0 for a missing key, so an absent flag counts as failure.
            int info = data.optInt(StringDecoder.decode("", ""));
            boolean valueJustToBeConsistent = info == 1;
            // success only when the status is 200 and the nested flag is 1
            if (code == 200 && valueJustToBeConsistent) {
                return 1;
            }
        } catch (JSONException e) {
            // Parse errors are printed and fall through to the final return 2.
            e.printStackTrace();
        }
        return 2;
    }
}
