package data.vip;

import com.tallavik.immsgmodel.BaseContent;

import org.json.JSONObject;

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

    /** Reads one user; the keys are the fields' names. */
    public static MessageCallbackData fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        MessageCallbackData data = new MessageCallbackData();
        data.uid = json.optString("uid");
        data.nickname = json.optString("nickname");
        data.avatarUrl = json.optString("avatarUrl");
        data.level = json.optInt("level");
        data.tag = json.optInt("tag");
        data.badgeType = json.optInt("badgeType");
        data.roleType = json.optInt("roleType");
        data.followState = json.optInt("followState");
        return data;
    }
}
