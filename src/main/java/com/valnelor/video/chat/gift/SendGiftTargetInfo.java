/*
 * Records whom a gift goes to (user, room, level, country, avatar frame, short id, area, private
 * flag) and what was sent (gift type, coins, count, combo, name, icon, time, anonymity). It is a
 * Parcelable, so it can be passed between Android components. writeToParcel and the Parcel
 * constructor handle the same 18 fields in the same order, and clone copies all 18, so any new
 * field must be added in all three places. giftType travels through the Parcel as its key string
 * and comes back as RENDABEX, VCALL or COMMON.
 */
package com.valnelor.video.chat.gift;

import android.os.Parcel;
import android.os.Parcelable;

import util.strings.StringDecoder;

import com.hl.live.utils.CommonsSDK;

import app.util2.ChatUtils;

/**
 * SendGiftTargetInfo: 送礼目标 + 送了什么礼物
 */
public class SendGiftTargetInfo implements Parcelable {
    public String userId;
    public String userName;
    public String avatarUrl;
    public String roomId;
    public String level;
    public String country;
    /**
     * Defaults to COMMON. writeToParcel calls getKey on this field, so it must not be null when
     * the object is parcelled, including after the seven-argument constructor is given a null
     * type.
     */
    public CommonsSDK.GiftType giftType = CommonsSDK.GiftType.COMMON;
    public long coins;
    public int count;
    public long timestamp;
    public String giftName;
    public String giftIcon;
    public int comboCount;

    public boolean anonymous = false;
    // a video call's target: its avatar frame and short id
    public String avatarFrame;
    public long shortId;
    // the room's area and whether it is private (1) or not (0), set by the live chat's gift panel
    public String area;
    public int privateRoom;

    /**
     * Sets only the identity fields and the gift type; coins, counts, time, gift details and the
     * later fields keep their defaults (0, null or false).
     */
    public SendGiftTargetInfo(String userId, String userName, String avatarUrl,
                              String roomId, String level, String country, CommonsSDK.GiftType giftType) {
        this.userId = userId;
        this.userName = userName;
        this.avatarUrl = avatarUrl;
        this.roomId = roomId;
        this.level = level;
        this.country = country;
        this.giftType = giftType;
    }

    public SendGiftTargetInfo() {
    }

    @Override
    public SendGiftTargetInfo clone() {
        SendGiftTargetInfo targetInfo = new SendGiftTargetInfo();
        targetInfo.userId = this.userId;
        targetInfo.userName = this.userName;
        targetInfo.avatarUrl = this.avatarUrl;
        targetInfo.roomId = this.roomId;
        targetInfo.level = this.level;
        targetInfo.country = this.country;
        targetInfo.giftType = this.giftType;
        targetInfo.coins = this.coins;
        targetInfo.count = this.count;
        targetInfo.timestamp = this.timestamp;
        targetInfo.giftName = this.giftName;
        targetInfo.giftIcon = this.giftIcon;
        targetInfo.comboCount = this.comboCount;
        targetInfo.anonymous = this.anonymous;
        targetInfo.avatarFrame = this.avatarFrame;
        targetInfo.shortId = this.shortId;
        targetInfo.area = this.area;
        targetInfo.privateRoom = this.privateRoom;
        return targetInfo;
    }

    @Override
    public String toString() {
        // Covers only the six identity strings, the gift type and anonymous; coins, counts, gift
        // name and icon and the later fields are left out.
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.a("",""));
        twitter4j.c_2.A(sb, userId, '\'', "", "");
        twitter4j.c_2.A(sb, userName, '\'', "", "");
        twitter4j.c_2.A(sb, avatarUrl, '\'', "", "");
        twitter4j.c_2.A(sb, roomId, '\'', "", "");
        twitter4j.c_2.A(sb, level, '\'', "", "");
        twitter4j.c_2.A(sb, country, '\'', "", "");
        return androidx.appcompat.widget.c_2.r(sb.append(giftType).append(StringDecoder.a("","")),
                anonymous, '}');
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor field for
        // field.
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.avatarUrl);
        dest.writeString(this.roomId);
        dest.writeString(this.level);
        dest.writeString(this.country);
        // The enum is written as its key string, which the Parcel constructor maps back to a type.
        dest.writeString(this.giftType.getKey());
        dest.writeLong(this.coins);
        dest.writeInt(this.count);
        dest.writeLong(this.timestamp);
        dest.writeString(this.giftName);
        dest.writeString(this.giftIcon);
        dest.writeInt(this.comboCount);
        // The boolean travels as an int of 1 or 0.
        dest.writeInt(this.anonymous ? 1 : 0);
        dest.writeString(this.avatarFrame);
        dest.writeLong(this.shortId);
        dest.writeString(this.area);
        dest.writeInt(this.privateRoom);
    }

    public SendGiftTargetInfo(Parcel in) {
        this.userId = in.readString();
        this.userName = in.readString();
        this.avatarUrl = in.readString();
        this.roomId = in.readString();
        this.level = in.readString();
        this.country = in.readString();
        // Key strings are matched case-insensitively. A key that ChatUtils.isEmpty rejects, or one
        // that matches neither RENDABEX nor VCALL, becomes COMMON. For example, VCALL's key in any
        // letter case reads back as VCALL, and an unknown key reads back as COMMON.
        String key = in.readString();
        if (!ChatUtils.isEmpty(key) && key.equalsIgnoreCase(CommonsSDK.GiftType.RENDABEX.getKey())) {
            this.giftType = CommonsSDK.GiftType.RENDABEX;
        } else if (!ChatUtils.isEmpty(key) && key.equalsIgnoreCase(CommonsSDK.GiftType.VCALL.getKey())){
            this.giftType = CommonsSDK.GiftType.VCALL;
        } else {
            this.giftType = CommonsSDK.GiftType.COMMON;
        }

        this.coins = in.readLong();
        this.count = in.readInt();
        this.timestamp = in.readLong();
        this.giftName = in.readString();
        this.giftIcon = in.readString();
        this.comboCount = in.readInt();
        // Only a stored 1 reads back as true; any other int gives false.
        this.anonymous = in.readInt() == 1;
        this.avatarFrame = in.readString();
        this.shortId = in.readLong();
        this.area = in.readString();
        this.privateRoom = in.readInt();
    }

    /**
     * Android looks this field up by the name CREATOR to rebuild instances from a Parcel and to
     * allocate arrays of them.
     */
    public static final Creator<SendGiftTargetInfo> CREATOR = new Creator<SendGiftTargetInfo>() {
        @Override
        public SendGiftTargetInfo createFromParcel(Parcel source) {
            return new SendGiftTargetInfo(source);
        }

        @Override
        public SendGiftTargetInfo[] newArray(int size) {
            return new SendGiftTargetInfo[size];
        }
    };

}
