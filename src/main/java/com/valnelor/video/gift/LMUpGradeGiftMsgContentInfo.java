/*
 * Carries one gift-upgrade message's fields and converts them to and from a Parcel, through
 * writeToParcel, the Parcel constructor and CREATOR, and to and from a JSONObject, through the
 * static toJson and fromJson. Both readers fill levelImage and currentCount as copies of iconUrl
 * and count instead of reading them. flags goes through the Parcel but not through JSON, so after
 * a JSON round trip it is 0.
 */
package com.valnelor.video.gift;

import app.codec.TextHelper;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class LMUpGradeGiftMsgContentInfo implements Parcelable{

    public int level;
    public int count;
    public int flags;

    /**
     * The field order here must match the Parcel constructor exactly; levelImage and currentCount
     * are not written, because the reader rebuilds them from iconUrl and count.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(level);
        dest.writeInt(count);
        // The parameter named flags hides the field, so this.flags is needed to write the field.
        dest.writeInt(this.flags);
        dest.writeInt(giftType);
        // Booleans travel as one byte, 1 or 0, and are read back as true for any nonzero value.
        dest.writeByte((byte) (isVip ? 1 : 0));
        dest.writeString(giftName);
        dest.writeString(iconUrl);
        dest.writeInt(maxLevel);
        dest.writeInt(targetCount);
        dest.writeString(nextLevelName);
        dest.writeByte((byte) (showUpgradeStyle ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild instances from a Parcel through the Parcel constructor.
     */
    public static final Creator<LMUpGradeGiftMsgContentInfo> CREATOR = new Creator<LMUpGradeGiftMsgContentInfo>() {
        public LMUpGradeGiftMsgContentInfo createFromParcel(Parcel source) {
            return new LMUpGradeGiftMsgContentInfo(source);
        }
        public LMUpGradeGiftMsgContentInfo[] newArray(int size) {
            return new LMUpGradeGiftMsgContentInfo[size];
        }
    };

    /**
     * Leaves every field at its Java default, which fromJson then fills.
     */
    public LMUpGradeGiftMsgContentInfo() {}

    public int giftType;

    public String giftName;
    public String iconUrl;

    public boolean isVip;

    /** The upgrade's progress as the chat list shows it: the top level, the count the next level needs and its name,
     *  and whether the message takes the upgrade style. levelImage and currentCount are this level's icon and count. */
    public int maxLevel;
    public int targetCount;
    public String nextLevelName;
    public boolean showUpgradeStyle;
    public String levelImage;
    public int currentCount;

    public LMUpGradeGiftMsgContentInfo(Parcel in) {
        level = in.readInt();
        count = in.readInt();
        flags = in.readInt();
        giftType = in.readInt();
        isVip = in.readByte() != 0;
        giftName = in.readString();
        iconUrl = in.readString();
        maxLevel = in.readInt();
        targetCount = in.readInt();
        nextLevelName = in.readString();
        showUpgradeStyle = in.readByte() != 0;
        // These derived copies match what fromJson does, so both paths give the same shape.
        levelImage = iconUrl;
        currentCount = count;
    }
    /**
     * A null input gives an empty string, as does a JSONException; flags, levelImage and
     * currentCount are not written.
     */
    public static String toJson(LMUpGradeGiftMsgContentInfo giftMsgContent){
        if(giftMsgContent == null){
            return "";
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(TextHelper.combine("",""), giftMsgContent.level);
            jsonObject.put(TextHelper.combine("",""), giftMsgContent.giftType);
            jsonObject.put(TextHelper.combine("",""), giftMsgContent.count);
            jsonObject.put(TextHelper.combine("",""), giftMsgContent.giftName);
            jsonObject.put(TextHelper.combine("",""), giftMsgContent.iconUrl);
            jsonObject.put(TextHelper.combine("",""), giftMsgContent.isVip);
            jsonObject.put(TextHelper.combine("",""), giftMsgContent.maxLevel);
            jsonObject.put(TextHelper.combine("",""), giftMsgContent.targetCount);
            jsonObject.put(TextHelper.combine("",""), giftMsgContent.nextLevelName);
            jsonObject.put(TextHelper.combine("",""), giftMsgContent.showUpgradeStyle);
        } catch (JSONException e) {
            return "";
        }

        return jsonObject.toString();
    }

    /**
     * A null input gives null; absent keys take the opt getters' defaults, so a partial object
     * still comes back.
     */
    public static LMUpGradeGiftMsgContentInfo fromJson(JSONObject jsonObject){
        if(jsonObject == null) {
            return null;
        }
        LMUpGradeGiftMsgContentInfo giftMsgContent = null;
        try {

            giftMsgContent = new LMUpGradeGiftMsgContentInfo();
            giftMsgContent.level = jsonObject.optInt(TextHelper.combine("",""));
            giftMsgContent.giftType = jsonObject.optInt(TextHelper.combine("",""));
            giftMsgContent.count = jsonObject.optInt(TextHelper.combine("",""));
            giftMsgContent.giftName = jsonObject.optString(TextHelper.combine("",""));
            giftMsgContent.iconUrl = jsonObject.optString(TextHelper.combine("",""));
            giftMsgContent.isVip = jsonObject.optBoolean(TextHelper.combine("",""));
            giftMsgContent.maxLevel = jsonObject.optInt(TextHelper.combine("",""));
            giftMsgContent.targetCount = jsonObject.optInt(TextHelper.combine("",""));
            giftMsgContent.nextLevelName = jsonObject.optString(TextHelper.combine("",""));
            giftMsgContent.showUpgradeStyle = jsonObject.optBoolean(TextHelper.combine("",""));
            giftMsgContent.levelImage = giftMsgContent.iconUrl;
            giftMsgContent.currentCount = giftMsgContent.count;
        }catch (Exception e) {
        }
        // If anything above throws, the exception is swallowed and the partly filled object is
        // returned.
        return  giftMsgContent;
    }
}
