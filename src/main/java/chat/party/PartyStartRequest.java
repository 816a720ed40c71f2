/*
 * Sends a party start with the party id and user id as a query string. A code-200 reply becomes a
 * PartyStartResult holding room info, a member list and the party message content, which
 * PartyStartListener then applies. A missing data object or malformed JSON gives status 2 and no
 * body.
 */
package chat.party;

import android.text.TextUtils;

import com.valnelor.video.chat.vcall.partymode.message.PartyStartMsgContent;

import util.strings.StringDecoder;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.json.model3.PkRoomInfo;
import text.TextJoiner;
import app.util2.ChatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PartyStartRequest extends ApiManager.BaseRequest {
    public String partyId;
    public String userId;

    /**
     * needSign is not set here, unlike in the request4 classes.
     */
    public PartyStartRequest(String partyId, String userId, Callback listener) {
        super(true);
        this.partyId = partyId;
        this.userId = userId;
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
                PartyStartResult result = new PartyStartResult();
                JSONObject data = object.optJSONObject(StringDecoder.decode("", ""));
                if (data == null) {
                    return 2;
                }
                // The room info comes from PkRoomInfo.parseTimes applied to a nested object, whose
                // argument is null when that key is missing.
                result.info = PkRoomInfo.parseTimes(data.optJSONObject(StringDecoder.decode("", "")));
                JSONArray array = data.optJSONArray(StringDecoder.decode("", ""));
                // Entries are read in order. Those that aren't JSON objects become null through
                // optJSONObject and fromJson and are skipped, so a three-entry array holding one
                // number yields two members.
                if (array != null && array.length() > 0) {
                    int len = array.length();
                    for (int i = 0; i < len; i++) {
                        PartyMember member = PartyMember.fromJson(array.optJSONObject(i));
                        if (member != null) {
                            result.members.add(member);
                        }
                    }
                }
                JSONObject party = data.optJSONObject(StringDecoder.decode("", ""));
                if (party != null) {
                    // The party message is rebuilt from the nested object's JSON text. Without
                    // that object, partyInfo stays null, which PartyStartListener checks for.
                    result.partyInfo = new PartyStartMsgContent(party.toString());
                }
                this.body = result;
                return 1;
            }
        } catch (JSONException ignored) {
        }
        return 2;
    }

    /**
     * members starts as an empty list, so the listener gets a non-null list even when the array is
     * absent.
     */
    public static class PartyStartResult {
        public PkRoomInfo info;
        public PartyStartMsgContent partyInfo;
        public ArrayList<PartyMember> members = new ArrayList<>();
    }
}
