/*
 * Holds one user record: profile fields plus per-conversation state such as unread count, pin and
 * mute. It travels between components as a Parcelable. A record can be built empty, from a
 * RoomInfo server record through fromRemote, or from a Parcel, and clone copies it field by field.
 * Identity in equals and hashCode is the userId alone. writeToParcel and the Parcel constructor
 * share one fixed field order, so a field added to one must be added to the other at the same
 * position.
 */
package com.hl.letter.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.dispatch.ChatHelper;

import app.net3.BadgeStyle;
import app.net3.RequestManager;
import app.net3.RoomInfo;

import app.strings.StringLookup;

public class UserInfo implements Parcelable {

    /**
     * These start as empty strings rather than null, but the Parcel constructor can overwrite them
     * with null when the parcel carried null.
     */
    public String remark = "";
    public String userId = "";
    public String account = "";

    public String avatarUrl = "";
    public int gender;

    public String signature = "";
    public int status;
    public int level;
    public int statusCode;
    public long lastActiveTime;
    /**
     * Defaults to 100; fromRemote does not set it, so users built from a RoomInfo keep 100.
     */
    public int credit = 100;
    public int fansCount;
    public String region = "";
    public String city = "";
    public int followCount;
    public String birthday = "";

    public int friendType;
    public long createTime;
    public long updateTime;

    /**
     * ReadMsgHandler sets this to 1 when a message is read.
     */
    public int readState;
    public int pinState;
    public boolean blocked;
    public int muteType;
    public boolean online;
    public long lastMsgTime;
    public int unreadCount;
    public int roleType;
    public int joinState;
    public int sortIndex;
    public boolean starred;
    public boolean hidden;

    public String alias;

    public long seqNo;

    public boolean verified;
    public int priority;

    public int flagBits;

    public String mood;
    public String introduction;
    public String school;
    public String company;


    public String extra;

    public int version;


    public int callCount;
    public int sendCount;
    public int recvCount;
    public int ownerType;
    public int sourceType;
    public int rank;
    public String groupName = "";
    public long expireTime;

    public int msgType;

    /**
     * Defaults to 2 in both constructors; fromRemote replaces it with the RoomInfo's loveLevel.
     */
    public int sendStatus;
    /**
     * Shared by reference with clones, written last to a parcel and printed last by toString.
     */
    public BadgeStyle badge;

    // The group's kind (2: a legion's group); app.legion.LegionManager sets it, ChatActivity.isLegionGroup reads it.
    public int groupType;

    // A recommended anchor's room title, anchor id and room-entry token (RecommendAnchorsCallback sets them).
    public String liveTitle;
    public String anchorId;
    public String token;

    // The page a web-jump message (type 28) opens (JsBridge.sendjumptowebmsg sets it).
    public String webUrl;

    // The chat partner's VIP level, avatar frame, medal and chat bubble (app.chat4.OutgoingMessageCallback copies them onto an outgoing letter's user).
    public int vipLevel;
    public String frame;
    public String medal;
    public String bubble;

    // The chat partner's badge (picture url, else the kind of the app's own badge picture), live state (2: live) and the owner id
    // that app.chat4.ChatActivity shows, reports and checks.
    public String badgeUrl;
    public int badgeType;
    public int liveStatus;
    public String ownerId;

    // A group letter's sender id and file url (letter.store.MessageDao2 sets them).
    public String targetId;
    public String fileUrl;

    /**
     * Sets the same defaults as the Parcel constructor; company, extra and every field declared
     * after groupType start as null or zero.
     */
    public UserInfo() {
        readState = 0;
        pinState = 0;
        muteType = 0;
        alias = "";
        introduction = "";
        school = "";
        mood = "";
        msgType = 0;
        sendStatus = 2;
    }

    /**
     * Returns null for a null record. Otherwise it copies RoomInfo fields one by one; statusCode
     * becomes 50008 for a followed user and the server code otherwise, and verified mirrors the
     * same follow check.
     */
    public static UserInfo fromRemote(RoomInfo remoteData) {
        UserInfo data = null;
        if (remoteData != null) {
            data = new UserInfo();
            data.userId = remoteData.getUid();
            int statusCode = remoteData.isFollowedUser() ?
                    50008 : remoteData.serverCode;
            data.statusCode = statusCode;
            // avatarUrl comes from RoomInfo.note, account from nickname and level from
            // accountType.
            data.avatarUrl = remoteData.note;
            data.status = (int) remoteData.status;
            data.account = remoteData.nickname;
            data.level = remoteData.accountType;
            // gender must be a decimal string; a parse failure here is not caught, so the method
            // ends by exception.
            data.gender = Integer.parseInt(remoteData.gender);
            // alias takes the RoomInfo city, while this object's own city field stays empty.
            data.alias = remoteData.city;
            data.verified = remoteData.isFollowedUser();
            // msgType, sendStatus and ownerType take bindFlag, loveLevel and contributionScore,
            // replacing the constructor's 0 and 2 defaults.
            data.msgType = remoteData.bindFlag;
            data.sendStatus = remoteData.loveLevel;
            data.ownerType = remoteData.contributionScore;
            // An empty shopName leaves unreadCount at 0. A numeric one such as "12" gives 12; a
            // non-numeric one prints the stack trace and returns at once, so priority stays 0 and
            // badge stays null.
            if (!TextUtils.isEmpty(remoteData.shopName)) {
                try {
                    data.unreadCount = Integer.parseInt(remoteData.shopName);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return data;
                }
            }
            data.priority = remoteData.isAdmin;
            // badge is the payload's meta and stays null when the RoomInfo has no badgeInfo.
            RequestManager.Payload metaInfo = remoteData.badgeInfo;
            if (metaInfo != null) {
                data.badge = metaInfo.meta;
            }
        }
        return data;
    }

    @Override
    public UserInfo clone() {
        UserInfo info = new UserInfo();
        info.remark = remark;
        info.avatarUrl = avatarUrl;
        info.account = account;
        info.gender = gender;
        info.userId = userId;
        info.signature = signature;
        info.statusCode = statusCode;
        info.lastActiveTime = lastActiveTime;
        info.status = status;
        info.level = level;
        info.credit = credit;
        info.fansCount = fansCount;
        info.followCount = followCount;
        info.region = region;
        info.city = city;
        info.birthday = birthday;
        info.friendType = friendType;
        info.createTime = createTime;
        info.updateTime = updateTime;
        info.readState = readState;
        info.pinState = pinState;
        info.blocked = blocked;
        info.muteType = muteType;
        info.lastMsgTime = lastMsgTime;
        info.unreadCount = unreadCount;
        info.roleType = roleType;
        info.joinState = joinState;
        info.sortIndex = sortIndex;
        info.online = online;
        info.starred = starred;
        info.hidden = hidden;
        info.alias = alias;
        info.flagBits = flagBits;
        info.introduction = introduction;
        info.school = school;
        info.company = company;
        info.verified = verified;
        info.msgType = msgType;
        info.sendStatus = sendStatus;
        info.extra = extra;
        info.version = version;
        info.seqNo = seqNo;
        info.callCount = callCount;
        info.sendCount = sendCount;
        info.recvCount = recvCount;
        info.ownerType = ownerType;
        info.expireTime = expireTime;
        info.sourceType = sourceType;
        info.mood = mood;
        info.rank = rank;
        info.groupName = groupName;
        info.priority = priority;
        info.badge = badge;
        info.groupType = groupType;
        return info;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj instanceof UserInfo == false) {
            return false;
        }

        // Two users with the same non-null userId are equal whatever their other fields; when this
        // userId is null, only the same instance is equal.
        if (null != userId) {
            return userId.equals(((UserInfo) obj).userId);
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Follows the same rule as equals, so in a HashMap or HashSet two users share an entry
        // exactly when their userIds match.
        if (userId == null) {
            return super.hashCode();
        } else {
            return userId.hashCode();
        }
    }

    @Override
    public String toString() {
        // Builds a readable dump with the ChatHelper append helpers and strings from
        // StringLookup.a. It covers only part of the fields, then appends badge (printed as null
        // when absent) and a closing brace.
        StringBuilder builder = new StringBuilder();
        builder.append(StringLookup.a("", ""));
        ChatHelper.appendStringCharAndKey(builder, remark, '\'', "", "");
        ChatHelper.appendStringCharAndKey(builder, userId, '\'', "", "");
        ChatHelper.appendStringCharAndKey(builder, account, '\'', "", "");
        ChatHelper.appendStringCharAndKey(builder, avatarUrl, '\'', "", "");
        ChatHelper.appendIntAndKey(builder, gender, "", "");
        ChatHelper.appendIntAndKey(builder, level, "", "");
        ChatHelper.appendIntAndKey(builder, status, "", "");
        ChatHelper.appendIntAndKey(builder, statusCode, "", "");
        ChatHelper.appendLongAndKey(builder, lastActiveTime, "", "");
        ChatHelper.appendStringCharAndKey(builder, signature, '\'', "", "");
        ChatHelper.appendIntAndKey(builder, credit, "", "");
        ChatHelper.appendIntAndKey(builder, fansCount, "", "");
        ChatHelper.appendStringCharAndKey(builder, city, '\'', "", "");
        ChatHelper.appendStringCharAndKey(builder, birthday, '\'', "", "");
        ChatHelper.appendIntAndKey(builder, followCount, "", "");
        ChatHelper.appendStringCharAndKey(builder, region, '\'', "", "");
        builder.append(friendType).append('\'').append(StringLookup.a("", ""));
        builder.append(createTime).append('\'').append(StringLookup.a("", ""));
        ChatHelper.appendLongAndKey(builder, updateTime, "", "");
        ChatHelper.appendIntAndKey(builder, readState, "", "");
        ChatHelper.appendIntAndKey(builder, pinState, "", "");
        builder.append(blocked).append(StringLookup.a("", ""));
        ChatHelper.appendIntAndKey(builder, muteType, "", "");
        builder.append(online).append(StringLookup.a("", ""));
        ChatHelper.appendLongAndKey(builder, lastMsgTime, "", "");
        ChatHelper.appendIntAndKey(builder, unreadCount, "", "");
        ChatHelper.appendIntAndKey(builder, roleType, "", "");
        ChatHelper.appendIntAndKey(builder, joinState, "", "");
        ChatHelper.appendIntAndKey(builder, sortIndex, "", "");
        builder.append(starred).append(StringLookup.a("", ""));
        builder.append(hidden).append(StringLookup.a("", ""));
        ChatHelper.appendStringCharAndKey(builder, alias, '\'', "", "");
        ChatHelper.appendIntAndKey(builder, flagBits, "", "");
        ChatHelper.appendStringCharAndKey(builder, mood, '\'', "", "");
        ChatHelper.appendStringCharAndKey(builder, introduction, '\'', "", "");
        ChatHelper.appendStringCharAndKey(builder, school, '\'', "", "");
        ChatHelper.appendIntAndKey(builder, msgType, "", "");
        builder.append(verified).append(StringLookup.a("", ""));
        ChatHelper.appendIntAndKey(builder, sendStatus, "", "");
        ChatHelper.appendStringCharAndKey(builder, extra, '\'', "", "");
        ChatHelper.appendIntAndKey(builder, version, "", "");
        ChatHelper.appendKeyAndSeed(builder, company, "", "");
        ChatHelper.appendIntAndKey(builder, rank, "", "");
        ChatHelper.appendKeyAndSeed(builder, groupName, "", "");
        builder.append(badge);
        builder.append('}');
        return builder.toString();
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each value is written in the order the Parcel constructor reads it. blocked goes as an
        // int, while online, starred, hidden and verified go as bytes, and the reader uses the
        // same widths.
        dest.writeString(remark);
        dest.writeString(userId);
        dest.writeString(account);
        dest.writeString(avatarUrl);
        dest.writeInt(gender);
        dest.writeInt(level);
        dest.writeInt(status);
        dest.writeInt(statusCode);
        dest.writeLong(lastActiveTime);
        dest.writeString(signature);
        dest.writeInt(credit);
        dest.writeInt(fansCount);
        dest.writeInt(followCount);
        dest.writeString(region);
        dest.writeInt(friendType);
        dest.writeLong(createTime);
        dest.writeString(city);
        dest.writeString(birthday);
        dest.writeLong(updateTime);
        dest.writeInt(readState);
        dest.writeInt(pinState);
        dest.writeInt(blocked ? 1 : 0);
        dest.writeInt(muteType);
        dest.writeLong(lastMsgTime);
        dest.writeInt(unreadCount);
        dest.writeInt(roleType);
        dest.writeInt(joinState);
        dest.writeInt(sortIndex);
        dest.writeByte((byte) (online ? 1 : 0));
        dest.writeByte((byte) (starred ? 1 : 0));
        dest.writeByte((byte) (hidden ? 1 : 0));
        dest.writeString(alias);
        dest.writeInt(flagBits);
        dest.writeString(mood);
        dest.writeString(introduction);
        dest.writeString(school);
        dest.writeByte((byte) (verified ? 1 : 0));
        dest.writeInt(msgType);
        dest.writeInt(sendStatus);
        dest.writeString(extra);
        dest.writeInt(version);
        dest.writeLong(seqNo);
        dest.writeInt(callCount);
        dest.writeInt(sendCount);
        dest.writeInt(recvCount);
        dest.writeInt(ownerType);
        dest.writeInt(sourceType);
        dest.writeLong(expireTime);
        dest.writeString(company);
        dest.writeInt(rank);
        dest.writeString(groupName);
        dest.writeInt(priority);
        dest.writeInt(groupType);
        // badge is written last so the reader can skip it when a parcel ends before it; liveTitle
        // through fileUrl are not parceled and arrive as null or zero.
        dest.writeParcelable(badge, flags);
    }

    static {
        StringLookup.a("", "");
    }

    /**
     * Lets Parcel rebuild UserInfo objects through the Parcel constructor; newArray returns an
     * array of nulls of the given size.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    /**
     * The defaults are set first so that any field the read does not reach keeps them.
     */
    public UserInfo(Parcel in) {
        readState = 0;
        pinState = 0;
        muteType = 0;
        alias = "";
        introduction = "";
        school = "";
        mood = "";
        msgType = 0;
        sendStatus = 2;

        // Any exception while reading is printed and swallowed, so a short or mismatched parcel
        // yields a partly filled object instead of failing the unparcel.
        try {
            remark = in.readString();
            userId = in.readString();
            account = in.readString();
            avatarUrl = in.readString();
            gender = in.readInt();
            level = in.readInt();
            status = in.readInt();
            statusCode = in.readInt();
            lastActiveTime = in.readLong();
            signature = in.readString();
            credit = in.readInt();
            fansCount = in.readInt();
            followCount = in.readInt();
            region = in.readString();
            friendType = in.readInt();
            createTime = in.readLong();
            city = in.readString();
            birthday = in.readString();
            updateTime = in.readLong();
            readState = in.readInt();
            pinState = in.readInt();
            // Mirrors writeToParcel's int for blocked and bytes for the later booleans; any
            // non-zero value reads as true.
            blocked = in.readInt() != 0;
            muteType = in.readInt();
            lastMsgTime = in.readLong();
            unreadCount = in.readInt();
            roleType = in.readInt();
            joinState = in.readInt();
            sortIndex = in.readInt();
            online = in.readByte() != 0;
            starred = in.readByte() != 0;
            hidden = in.readByte() != 0;
            alias = in.readString();
            flagBits = in.readInt();
            mood = in.readString();
            introduction = in.readString();
            school = in.readString();
            verified = in.readByte() != 0;
            msgType = in.readInt();
            sendStatus = in.readInt();
            extra = in.readString();
            version = in.readInt();
            seqNo = in.readLong();
            callCount = in.readInt();
            sendCount = in.readInt();
            recvCount = in.readInt();
            ownerType = in.readInt();
            sourceType = in.readInt();
            expireTime = in.readLong();
            company = in.readString();
            rank = in.readInt();
            groupName = in.readString();
            priority = in.readInt();
            groupType = in.readInt();

            //旧版本数据可能不含此字段
            if (in.dataAvail() > 0) {
                // The badge is rebuilt with BadgeStyle's class loader.
                badge = in.readParcelable(BadgeStyle.class.getClassLoader());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
