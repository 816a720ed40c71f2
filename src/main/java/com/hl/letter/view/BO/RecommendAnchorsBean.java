/*
 * Holds one recommended anchor, with profile, room and recommendation fields, and carries it
 * through a Parcel and into a readable string. All sixteen fields are parcelled. The Parcel
 * constructor reads them in writeToParcel's order, so a field added to one side must go into the
 * other at the same place.
 */
package com.hl.letter.view.BO;

import android.os.Parcel;
import android.os.Parcelable;

import app.strings.StringHelper;

import util.strings.StringDecoder;

public class RecommendAnchorsBean implements Parcelable {

    // 用户id
    public String anchorId;
    // 用户名
    public String anchorName;
    // 用户头像
    public String avatarUrl;
    // 房间id
    public String roomId;
    // 所在城市
    public String city;
    // 粉丝数
    public long fansCount;
    // 个性签名
    public String signature;
    // 封面地址
    public String coverUrl;
    // 标签文案
    public String tagLine;
    // 房间分类
    public String category;
    // 直播间标题
    public String liveTitle;
    // 推荐原因
    public String recommendReason;
    // 额外的标签
    public String extraTag;
    // 额外的信息
    public String extraInfo;
    /// 排序值
    public int rank;

    /**
     * Written last in the parcel and passed to StringHelper.finish as the closing value of
     * toString.
     */
    public String ext;//Extra Information

    /**
     * Fields are public and set directly; this constructor leaves each string null and the numbers
     * 0.
     */
    public RecommendAnchorsBean() {
    }

    @Override
    public String toString() {
        // Starts with a decoded prefix, then hands the fields to helpers in declaration order.
        // Each string field is passed with the quote character, while the long fansCount goes
        // through StringHelper.appendLong without one. rank is the only field left out of the
        // string.
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        twitter4j.c_2.A(builder, anchorId, '\'', "", "");
        twitter4j.c_2.A(builder, anchorName, '\'', "", "");
        twitter4j.c_2.A(builder, avatarUrl, '\'', "", "");
        twitter4j.c_2.A(builder, roomId, '\'', "", "");
        twitter4j.c_2.A(builder, city, '\'', "", "");
        StringHelper.appendLong(builder, fansCount, "", "");
        twitter4j.c_2.A(builder, signature, '\'', "", "");
        twitter4j.c_2.A(builder, coverUrl, '\'', "", "");
        twitter4j.c_2.A(builder, tagLine, '\'', "", "");
        twitter4j.c_2.A(builder, category, '\'', "", "");
        twitter4j.c_2.A(builder, liveTitle, '\'', "", "");
        twitter4j.c_2.A(builder, recommendReason, '\'', "", "");
        twitter4j.c_2.A(builder, extraTag, '\'', "", "");
        twitter4j.c_2.A(builder, extraInfo, '\'', "", "");
        // ext goes in last, together with the quote and closing brace characters.
        return StringHelper.finish(builder, ext, '\'', '}');
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Sixteen values go out: fourteen strings, fansCount as a long and rank as an int, with rank
     * placed just before ext.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.anchorId);
        dest.writeString(this.anchorName);
        dest.writeString(this.avatarUrl);
        dest.writeString(this.roomId);
        dest.writeString(this.city);
        dest.writeLong(this.fansCount);
        dest.writeString(this.signature);
        dest.writeString(this.coverUrl);
        dest.writeString(this.tagLine);
        dest.writeString(this.category);
        dest.writeString(this.liveTitle);
        dest.writeString(this.recommendReason);
        dest.writeString(this.extraTag);
        dest.writeString(this.extraInfo);
        dest.writeInt(this.rank);
        dest.writeString(this.ext);
    }

    /**
     * Must read the same types in the same order as writeToParcel. After the first mismatch, every
     * later value would be read from the wrong position.
     */
    public RecommendAnchorsBean(Parcel in) {
        this.anchorId = in.readString();
        this.anchorName = in.readString();
        this.avatarUrl = in.readString();
        this.roomId = in.readString();
        this.city = in.readString();
        this.fansCount = in.readLong();
        this.signature = in.readString();
        this.coverUrl = in.readString();
        this.tagLine = in.readString();
        this.category = in.readString();
        this.liveTitle = in.readString();
        this.recommendReason = in.readString();
        this.extraTag = in.readString();
        this.extraInfo = in.readString();
        this.rank = in.readInt();
        this.ext = in.readString();
    }

    public static final Creator<RecommendAnchorsBean> CREATOR = new Creator<RecommendAnchorsBean>() {
        @Override
        public RecommendAnchorsBean createFromParcel(Parcel source) {
            return new RecommendAnchorsBean(source);
        }

        @Override
        public RecommendAnchorsBean[] newArray(int size) {
            return new RecommendAnchorsBean[size];
        }
    };
}
