/*
 * Parses a family chat-room audio operation from a JSON string into an action, operator uid,
 * reason code, time and a list of seat users. The constructor keeps the raw string and calls
 * parse(), which fills the scalar fields and delegates the user array to parseUserList().
 * parseUserList() turns each array entry into a GroupAudioUser through parseUserData(). toString()
 * returns the original text rather than a rebuilt form.
 */
package com.hl.letter.vcall.msg;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import java.util.ArrayList;

import app.format.TextHelper;
import app.msgtag.ModuleTag;
import util.strings.StringDecoder;
import eldenia.GroupAudioUser;

import org.json.JSONArray;
import org.json.JSONObject;

@ModuleTag("liveme:familychatroom")
public class GroupAudioOperMsgContent extends AbsBaseMsgContent {
    /**
     * Action names compared against the parsed action field; their text comes from StringDecoder.
     */
    public static String ACTION_ONLINE = StringDecoder.decode("", "");
    public static String ACTION_OUTLINE = StringDecoder.decode("", "");
    public static String ACTION_MUTE = StringDecoder.decode("", "");
    public static String ACTION_UNMUTE = StringDecoder.decode("", "");
    public static String ACTION_CLEAR = StringDecoder.decode("", "");

    /**
     * Reason codes read into the reason field by parse().
     */
    public static int REASON_BY_SELF = 1;
    public static int REASON_BY_DROP = 2;
    public static int REASON_BY_SYSTEM = 3;

    /**
     * Raw JSON kept unchanged so toString() can return exactly what was received.
     */
    private String content;

    private String action;
    private int reason;
    private String operUid;
    private long time;
    /**
     * Starts empty so the list is never null if parse() fails before reaching the user array.
     */
    private ArrayList<GroupAudioUser> userList = new ArrayList<>();

    public GroupAudioOperMsgContent(String content) {
        this.content = content;
        parse(content);
    }

    /**
     * Maps one JSON user entry onto a GroupAudioUser, copying each value into every alias field
     * the view code may read; returns null for a null entry.
     */
    private GroupAudioUser parseUserData(JSONObject json) {
        if (json == null) {
            return null;
        }
        GroupAudioUser data = new GroupAudioUser();
        String uid = json.optString(StringDecoder.decode("", ""));
        String nickname = json.optString(StringDecoder.decode("", ""));
        String avatar = json.optString(StringDecoder.decode("", ""));
        int offlineInt = json.optInt(StringDecoder.decode("", ""));
        int count = json.optInt(StringDecoder.decode("", ""));
        int textInt = json.optInt(StringDecoder.decode("", ""));
        int type = json.optInt(StringDecoder.decode("", ""));
        int volume = json.optInt(StringDecoder.decode("", ""));
        // Level falls back to 2 when absent, which the seat holder treats as "no status label".
        int level = json.optInt(StringDecoder.decode("", ""), 2);
        int index = json.optInt(StringDecoder.decode("", ""));
        json.optInt(StringDecoder.decode("", ""));

        // The same uid fills userId, uid and roomId, so any of them identifies the seat's user.
        data.userId = data.uid = data.roomId = uid;
        data.name = data.label = data.nickname = data.title = nickname;
        data.avatar = data.avatarUrl = avatar;
        // The flag is inverted: a value of 0 (or a missing key) gives offline = true, and 1 gives
        // false.
        data.offline = offlineInt == 0;
        data.level = level;
        data.count = count;
        data.text = TextHelper.concatIntString(textInt, "");
        data.type = type;
        data.volume = volume;
        // Marked loaded so holders can tell parsed users from placeholder objects.
        data.loaded = true;
        data.index = index;
        return data;
    }

    /**
     * Returns an empty list, not null, when the array is missing or empty; entries that are not
     * objects parse to null and are skipped.
     */
    private ArrayList<GroupAudioUser> parseUserList(JSONObject json) {
        if (json == null) {
            return null;
        }
        JSONArray userListJson = json.optJSONArray(StringDecoder.decode("", ""));
        ArrayList<GroupAudioUser> list = new ArrayList<>();
        if (userListJson != null && userListJson.length() > 0) {
            int length = userListJson.length();
            for (int i = 0; i < length; i++) {
                JSONObject userJson = userListJson.optJSONObject(i);
                GroupAudioUser data = parseUserData(userJson);
                if (data != null) {
                    list.add(data);
                }
            }
        }
        return list;
    }


    /**
     * Only the JSONObject constructor can throw here, since the opt getters return defaults; on
     * malformed input every field keeps its previous value.
     */
    public void parse(String data) {
        try {
            JSONObject json = new JSONObject(data);
            this.action = json.optString(StringDecoder.decode("", ""));
            this.operUid = json.optString(StringDecoder.decode("", ""));
            this.reason = json.optInt(StringDecoder.decode("", ""));
            this.time = json.optLong(StringDecoder.decode("", ""));
            // json is non-null at this point, so parseUserList always returns a list here.
            this.userList = parseUserList(json);
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
        } catch (Exception e) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
        }
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getOperUid() {
        return operUid;
    }

    public void setOperUid(String operUid) {
        this.operUid = operUid;
    }

    public int getReason() {
        return reason;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public ArrayList<GroupAudioUser> getUserList() {
        return userList;
    }

    public void setUserList(ArrayList<GroupAudioUser> userList) {
        this.userList = userList;
    }

    @Override
    public String toString() {
        return content;
    }
}
