/*
 * Sends a party join with the party id, the user id and the BoostUser's name and level as a query
 * string. Success is reported only for a code-200 reply that also carries a data object. Unlike
 * the request4 classes, it does not set needSign.
 */
package chat.party;

import android.text.TextUtils;

import app.selvitec.model.BoostUser;
import util.strings.StringDecoder;
import app.listener2.Callback;
import app.net3.ApiManager;
import text.TextJoiner;
import app.util2.ChatUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PartyJoinRequest extends ApiManager.BaseRequest {
    public String partyId;
    public String userId;
    public BoostUser info;

    /**
     * Passes true to the base constructor where the request4 classes pass their isPost argument.
     */
    public PartyJoinRequest(String partyId, String userId, BoostUser info, Callback listener) {
        super(true);
        this.partyId = partyId;
        this.userId = userId;
        this.info = info;
        this.listener = listener;
    }

    @Override
    public String getBaseUrl() {
        return TextJoiner.join(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), partyId);
        params.put(StringDecoder.decode("", ""), userId);
        // info must be non-null here, or building the query throws NullPointerException.
        params.put(StringDecoder.decode("", ""), info.name);
        String levelKey = StringDecoder.decode("", "");
        // level goes in through TextJoiner.putJoined with params and its key, the same way
        // LevelRequest adds its numeric fields.
        TextJoiner.putJoined(new StringBuilder(), info.level, "", params, levelKey);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String content) {
        if (TextUtils.isEmpty(content)) {
            return 2;
        }
        try {
            JSONObject object = new JSONObject(content);
            int code = object.optInt(StringDecoder.decode("", ""));
            if (code == 200) {
                // The result has no fields, and the data object is only checked for presence, so a
                // code-200 reply without it gives 2 and no body.
                PartyJoinResult result = new PartyJoinResult();
                JSONObject data = object.optJSONObject(StringDecoder.decode("", ""));
                if (data == null) {
                    return 2;
                }
                this.body = result;
                return 1;
            }
        } catch (JSONException ignored) {
        }
        return 2;
    }

    public static class PartyJoinResult {
    }
}
