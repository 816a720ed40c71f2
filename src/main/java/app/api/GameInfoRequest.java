/*
 * Builds a signed request for game info about a room and turns the reply into a RendaBexInfoData
 * body. The constructor stores the identifiers and the listener. getParams returns null, so all
 * request data comes from getExtraParams as a query string of user id, token, room id, the current
 * UserManager state and, when present, the extra value. parseResponse returns 1 after a status of
 * 200 and stores the parsed data in body, and returns 2 for any other outcome.
 */
package app.api;

import app.dialog.presenter.LogUtil;
import app.dispatch3.CommonUtils;
import app.listener2.Callback;
import app.logging.FileLogger;
import app.net3.ApiManager;
import app.net3.UserManager;
import util.strings.StringDecoder;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import android.text.TextUtils;

import com.hl.game.pk.rendabex.data.RendaBexInfoData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GameInfoRequest extends ApiManager.BaseRequest {
    public String uid, token, roomId, extra;

    public GameInfoRequest(boolean isLastMsgResponse, String uid, String token, String roomId, String extra, Callback callback) {
        super(isLastMsgResponse);
        String logMessage = StringDecoder.decode("", "");
        FileLogger.logMessage(LogUtil.logTag, logMessage);
        this.uid = uid;
        this.token = token;
        this.roomId = roomId;
        this.extra = extra;
        needSign = true;
        // A null callback is replaced by a NoopListener bound to this request, so listener is
        // never left null by this constructor.
        if (callback != null) {
            listener = callback;
        } else {
            listener = new ApiManager.BaseRequest.NoopListener(this);
        }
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
        // Each local named after a field holds the decoded parameter key, while the field read
        // through this supplies the value.
        String uid = StringDecoder.decode("", "");
        params.put(uid, this.uid);
        String token = StringDecoder.decode("", "");
        params.put(token, this.token);
        String roomId = StringDecoder.decode("", "");
        params.put(roomId, this.roomId);
        String stateKey = StringDecoder.decode("", "");
        // Concatenating with an empty string turns the int state into text, e.g. state 3 becomes
        // "3".
        params.put(stateKey, UserManager.instance.getState() + "");
        // The extra entry is added only when extra is neither null nor empty, giving four or five
        // parameters.
        if (!TextUtils.isEmpty(extra)) {
            String extra = StringDecoder.decode("", "");
            params.put(extra, this.extra);
        }
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String result) {
        String getGameInfoResponse = CommonUtils.appendKeyedString("", "", new StringBuilder(), result);
        FileLogger.logMessage(LogUtil.logTag, getGameInfoResponse);
        if (TextUtils.isEmpty(result)) return 2;

        try {
            JSONObject json = new JSONObject(result);
            // optInt yields 0 when the key is missing or not numeric, which fails the 200 check
            // and ends in 2.
            int code = json.optInt(StringDecoder.decode("", ""));
            if (code == 200) {
                JSONObject data = json.optJSONObject(StringDecoder.decode("", ""));

                RendaBexInfoData gameInfo = new RendaBexInfoData();

                gameInfo.parseJson(data);

                body = gameInfo;

                return 1;
            }
        } catch (JSONException e) {
            // A malformed reply is only printed and falls through to return 2.
            e.printStackTrace();
        }
        return 2;
    }
}
