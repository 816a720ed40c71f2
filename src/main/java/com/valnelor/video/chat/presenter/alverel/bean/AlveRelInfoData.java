/*
 * One ranking entry parsed from JSON, holding rank, score, user id, avatar, display name and
 * flags, and passed between components as a Parcelable. The list adapter reads rank, score,
 * displayName, avatarUrl, userId, followTarget and isVip. nickname is copied from nickName in both
 * constructors and is not stored separately in the parcel.
 */
package com.valnelor.video.chat.presenter.alverel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import util.strings.StringDecoder;

import org.json.JSONObject;

public class AlveRelInfoData implements Parcelable {

    public int rank;
    public String nickName;
    public String nickname;
    public String userId;
    public String avatarUrl;
    public int score;
    public String country;
    public String displayName;
    public String level;
    public int followTarget;
    public String extraInfo1;
    public String extraInfo2;
    public int vipFlag;

    /**
     * optInt gives 0 for a missing or non-numeric value. A missing vipFlag therefore means not
     * VIP, and a missing rank shows as 0 in rows from position 3 on. A null obj throws at the
     * first read; the catch prints it and leaves ints at 0 and strings null.
     */
    public AlveRelInfoData(JSONObject obj) {
        try {
            rank = obj.optInt(StringDecoder.decode("", ""));
            userId = obj.optString(StringDecoder.decode("", ""));
            nickName = obj.optString(StringDecoder.decode("", ""));
            // This is a one-time copy: assigning one of the two fields later does not change the
            // other.
            nickname = nickName;
            avatarUrl = obj.optString(StringDecoder.decode("", ""));
            country = obj.optString(StringDecoder.decode("", ""));
            displayName = obj.optString(StringDecoder.decode("", ""));
            score = obj.optInt(StringDecoder.decode("", ""));
            level = obj.optString(StringDecoder.decode("", ""));
            followTarget = obj.optInt(StringDecoder.decode("", ""));
            vipFlag = obj.optInt(StringDecoder.decode("", ""));
            extraInfo1 = obj.optString(StringDecoder.decode("", ""));
            extraInfo2 = obj.optString(StringDecoder.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the exact value 1 counts, so a vipFlag of 0 or 2 both return false.
     */
    public boolean isVip() {
        return vipFlag == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The int and string writes must follow the Parcel constructor's read sequence exactly.
     * nickname is not written; the reader rebuilds it from nickName.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(rank);
        dest.writeString(userId);
        dest.writeString(nickName);
        dest.writeString(avatarUrl);
        dest.writeString(country);
        dest.writeString(displayName);
        dest.writeInt(score);
        dest.writeString(level);
        dest.writeInt(followTarget);
        dest.writeInt(vipFlag);
        dest.writeString(extraInfo1);
        dest.writeString(extraInfo2);
    }

    public static final Creator<AlveRelInfoData> CREATOR = new Creator() {
        public AlveRelInfoData createFromParcel(Parcel parcel) {
            return new AlveRelInfoData(parcel);
        }
        public AlveRelInfoData[] newArray(int size) {
            return new AlveRelInfoData[size];
        }
    };

    /**
     * Reads in writeToParcel's order, then restores nickname from nickName as the JSON constructor
     * does.
     */
    public AlveRelInfoData(Parcel in) {
        rank = in.readInt();
        userId = in.readString();
        nickName = in.readString();
        nickname = nickName;
        avatarUrl = in.readString();
        country = in.readString();
        displayName = in.readString();
        score = in.readInt();
        level = in.readString();
        followTarget = in.readInt();
        vipFlag = in.readInt();
        extraInfo1 = in.readString();
        extraInfo2 = in.readString();
    }

}
