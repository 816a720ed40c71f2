package com.hl.legionmodel;

import android.os.Parcel;
import android.os.Parcelable;

/** 军团主页的详情。 */
public class LegionHomeDetailModel implements Parcelable {
    public int activeCount;
    public String announcement;
    public int applyStatus;
    public String avatar;
    public app.net3.BadgeStyle badge;
    public long contribution;
    public String declaration;
    public String displayId;
    public int exp;
    public app.net3.BadgeStyle flash;
    public int joinType;
    public String leaderAvatar;
    public String leaderId;
    public String leaderName;
    public String legionId;
    public int level;
    public LegionLevelExpModel levelExp;
    public int maxMemberCount;
    public int memberCount;
    public int memberLimit;
    public java.util.ArrayList<LegionMemberInfoModel> members;
    public LegionMonthExpModel monthExp;
    public String name;
    public String notice;
    public int onlineCount;
    public String ownerId;
    public LegionPrivModel privilege;
    public int rank;
    public long remainingSeconds;
    public int role;
    public String shareUrl;
    public int status;
    public int subType;
    public int targetMemberCount;
    public String uname;
    public String vid;
    public String videoCapture;
    public int weekRank;

    public LegionHomeDetailModel() {
    }

    /** 从 Parcel 读回（只有数值与文字字段；等级、月经验、特权、成员与徽章对象不随 Parcel 传递）。 */
    protected LegionHomeDetailModel(Parcel in) {
        activeCount = in.readInt();
        announcement = in.readString();
        applyStatus = in.readInt();
        avatar = in.readString();
        contribution = in.readLong();
        declaration = in.readString();
        displayId = in.readString();
        exp = in.readInt();
        joinType = in.readInt();
        leaderAvatar = in.readString();
        leaderId = in.readString();
        leaderName = in.readString();
        legionId = in.readString();
        level = in.readInt();
        maxMemberCount = in.readInt();
        memberCount = in.readInt();
        memberLimit = in.readInt();
        name = in.readString();
        notice = in.readString();
        onlineCount = in.readInt();
        ownerId = in.readString();
        rank = in.readInt();
        remainingSeconds = in.readLong();
        role = in.readInt();
        shareUrl = in.readString();
        status = in.readInt();
        subType = in.readInt();
        targetMemberCount = in.readInt();
        uname = in.readString();
        vid = in.readString();
        videoCapture = in.readString();
        weekRank = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(activeCount);
        dest.writeString(announcement);
        dest.writeInt(applyStatus);
        dest.writeString(avatar);
        dest.writeLong(contribution);
        dest.writeString(declaration);
        dest.writeString(displayId);
        dest.writeInt(exp);
        dest.writeInt(joinType);
        dest.writeString(leaderAvatar);
        dest.writeString(leaderId);
        dest.writeString(leaderName);
        dest.writeString(legionId);
        dest.writeInt(level);
        dest.writeInt(maxMemberCount);
        dest.writeInt(memberCount);
        dest.writeInt(memberLimit);
        dest.writeString(name);
        dest.writeString(notice);
        dest.writeInt(onlineCount);
        dest.writeString(ownerId);
        dest.writeInt(rank);
        dest.writeLong(remainingSeconds);
        dest.writeInt(role);
        dest.writeString(shareUrl);
        dest.writeInt(status);
        dest.writeInt(subType);
        dest.writeInt(targetMemberCount);
        dest.writeString(uname);
        dest.writeString(vid);
        dest.writeString(videoCapture);
        dest.writeInt(weekRank);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LegionHomeDetailModel> CREATOR = new Creator<LegionHomeDetailModel>() {
        @Override
        public LegionHomeDetailModel createFromParcel(Parcel in) {
            return new LegionHomeDetailModel(in);
        }

        @Override
        public LegionHomeDetailModel[] newArray(int size) {
            return new LegionHomeDetailModel[size];
        }
    };
}
