package data.vip;

import com.tallavik.immsgmodel.BaseContent;

import org.json.JSONObject;
import util.strings.StringDecoder;

/**
 * A user of the conversation lists: who they are, their level, tag, badge and role, and whether the
 * user follows them (followState: 0 not followed, else followed).
 */
public class MessageCallbackData {

    public String uid;
    public String nickname;
    public String avatarUrl;
    public int level;
    public int tag;
    public int badgeType;
    public int roleType;
    public int followState;
    public BaseContent.VipLevelInfo vipLevelInfo;

    public boolean isFollowed() {
        return followState != 0;
    }

    /** Reads one user. */
    public static MessageCallbackData fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        MessageCallbackData data = new MessageCallbackData();
        data.uid = json.optString(StringDecoder.decode("", ""));
        data.nickname = json.optString(StringDecoder.decode("", ""));
        data.avatarUrl = json.optString(StringDecoder.decode("", ""));
        data.level = json.optInt(StringDecoder.decode("", ""));
        data.tag = json.optInt(StringDecoder.decode("", ""));
        data.badgeType = json.optInt(StringDecoder.decode("", ""));
        data.roleType = json.optInt(StringDecoder.decode("", ""));
        data.followState = json.optInt(StringDecoder.decode("", ""));
        return data;
    }
}
