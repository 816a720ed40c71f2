package com.valnelor.video.chat.vcall.host;

import android.text.TextUtils;

import com.hl.live.utils.CommonsSDK;
import com.tallavik.immsgmodel.NameTailLightBean;
import com.valnelor.video.chat.gift.SendGiftTargetInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import util.strings.StringDecoder;

/**
 * A user in a live room's video call (a seat, an applicant, an invitee or a listed friend), as the vcall lists,
 * seats and gift panels hold it.
 */
public class VCallUser {

    /** Set while a call tone should not be played for the next join (the host starts the call itself). */
    public static boolean skipCallTone;
    /** Whether the seats show the entry for joining an empty seat. */
    public static boolean showJoinEntry;
    /** Whether a video call is running (seats then hide their head images). */
    public static boolean isVideoRunning;

    public String userId;
    public String uid;
    public String nickname;
    public String nickName;
    public String name;
    public String userName;
    public String label;
    public CharSequence highlightName;

    public String avatar;
    public String avatarUrl;
    public String face;
    public String faceUrl;
    public String bigFaceUrl;
    public String frameUrl;
    public String avatarFrame;
    public String nineDrawableUrl;
    public boolean avatarFlag;

    public String level;
    public int vipLevel;
    public int gender;
    public String country;
    public String countryCode;
    public String sign;
    public String signature;
    public String shortId;
    public String badge;
    public String badgeUrl;
    public NameTailLightBean nameTail;
    public List<String> tags = new ArrayList<>();

    public boolean verified;
    public String verifiedType;
    public String verifyType;

    public long coins;
    public long gold;
    public String contribution;
    public long currentExp;
    public int groupDivideDiamond;
    public List<String> contributionTop3 = new ArrayList<>();

    public String joinTime;
    public long updateTime;
    public boolean online;
    public boolean onSeat;
    public boolean invited;
    public boolean muted;
    public boolean blocked;
    public boolean audioShow;
    /** The user's stream token in the call. */
    public String token;

    /** Which list of the host's apply/invite lists the user was put in (1 searched, 2 friend, 3 online or recent). */
    public int listType;

    public String getKey() {
        return !TextUtils.isEmpty(userId) ? userId : uid;
    }

    /** One user per id: the user list's load-more (VCallUserDialog) drops the users it already shows by indexOf. */
    @Override
    public boolean equals(Object o) {
        return o instanceof VCallUser && TextUtils.equals(getKey(), ((VCallUser) o).getKey());
    }

    @Override
    public int hashCode() {
        String key = getKey();
        return key == null ? 0 : key.hashCode();
    }

    /** The gift panel's target for this user: a gift of the video call. */
    public SendGiftTargetInfo createGiftTargetInfo() {
        SendGiftTargetInfo info = new SendGiftTargetInfo();
        info.userId = !TextUtils.isEmpty(userId) ? userId : uid;
        info.userName = !TextUtils.isEmpty(nickname) ? nickname : userName;
        info.avatarUrl = !TextUtils.isEmpty(avatarUrl) ? avatarUrl : face;
        info.level = level;
        info.country = country;
        info.giftType = CommonsSDK.GiftType.VCALL;
        return info;
    }

    public static VCallUser fromJson(JSONObject json) {
        VCallUser user = new VCallUser();
        if (json == null) {
            return user;
        }
        user.userId = json.optString(StringDecoder.decode("", ""));
        user.uid = user.userId;
        user.nickname = json.optString(StringDecoder.decode("", ""));
        user.nickName = user.nickname;
        user.name = user.nickname;
        user.userName = user.nickname;
        user.avatar = json.optString(StringDecoder.decode("", ""));
        user.avatarUrl = user.avatar;
        user.face = user.avatar;
        user.faceUrl = user.avatar;
        user.bigFaceUrl = json.optString(StringDecoder.decode("", ""), user.avatar);
        user.frameUrl = json.optString(StringDecoder.decode("", ""));
        user.avatarFrame = user.frameUrl;
        user.level = json.optString(StringDecoder.decode("", ""));
        user.vipLevel = json.optInt(StringDecoder.decode("", ""));
        user.gender = json.optInt(StringDecoder.decode("", ""));
        user.countryCode = json.optString(StringDecoder.decode("", ""));
        user.country = user.countryCode;
        user.signature = json.optString(StringDecoder.decode("", ""));
        user.sign = user.signature;
        user.shortId = json.optString(StringDecoder.decode("", ""));
        user.badgeUrl = json.optString(StringDecoder.decode("", ""));
        user.badge = user.badgeUrl;
        user.verifiedType = json.optString(StringDecoder.decode("", ""));
        user.verifyType = user.verifiedType;
        user.verified = json.optInt(StringDecoder.decode("", "")) != 0;
        user.coins = json.optLong(StringDecoder.decode("", ""));
        user.gold = json.optLong(StringDecoder.decode("", ""));
        user.contribution = json.optString(StringDecoder.decode("", ""));
        user.currentExp = json.optLong(StringDecoder.decode("", ""));
        user.joinTime = json.optString(StringDecoder.decode("", ""));
        user.updateTime = json.optLong(StringDecoder.decode("", ""));
        user.online = json.optInt(StringDecoder.decode("", "")) != 0;
        user.muted = json.optInt(StringDecoder.decode("", "")) != 0;
        user.blocked = json.optInt(StringDecoder.decode("", "")) != 0;
        user.invited = json.optInt(StringDecoder.decode("", "")) != 0;
        JSONArray tags = json.optJSONArray(StringDecoder.decode("", ""));
        if (tags != null) {
            for (int i = 0; i < tags.length(); i++) {
                user.tags.add(tags.optString(i));
            }
        }
        return user;
    }
}
