/*
 * Sends a signed request that carries a room code, and reduces the reply to 1 for success or 2 for
 * failure. The constructor logs and stores the code, getExtraParams puts it into the query string,
 * and parseResponse logs the raw reply before reading its result code.
 */
package game.pk.request;

import android.text.TextUtils;

import app.listener2.Callback;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import com.android.billingclient.api.c_2;
import com.hl.game.pk.rendabex_team.TeamPKBaseControl;

import app.net3.ApiManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PKTeamCodeRequest extends ApiManager.BaseRequest {

    public String roomCode;

    public PKTeamCodeRequest(String roomCode, Callback listener) {
        super(true);
        String request = StringDecoder.decode("", "") + roomCode;
        TeamPKBaseControl.log(request);
        this.roomCode = roomCode;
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
        String key = StringDecoder.decode("", "");
        c_2.z(new StringBuilder(), this.roomCode, "", params, key);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {
        StringBuilder builder = new StringBuilder();
        String prefix = StringDecoder.decode("", "");
        builder.append(prefix);
        builder.append(response);
        TeamPKBaseControl.log(builder.toString());
        boolean isEmpty = TextUtils.isEmpty(response);
        // The result starts at 2, and an empty or null reply returns it without any parsing.
        int value = 2;
        if (isEmpty) {
            value = 2;
        } else {
            int code;
            try {
                JSONObject json = new JSONObject(response);
                code = json.optInt(StringDecoder.decode("", ""));
            } catch (JSONException e) {
                e.printStackTrace();
                return 2;
            }

            // Only exactly 200 counts as success. A reply without the code field reads as 0
            // through optInt and so returns 2.
            if (code == 200) {
                value = 1;
            }
        }

        return value;
    }

    @Override
    public Map<String, String> getParams() {
        // Returns null, so the room code goes out only through getExtraParams.
        return null;
    }
}
