/*
 * Carries a user's level and experience progress as an IM message content. encode turns the four
 * values plus BaseContent's common data into JSON bytes, and the byte[] constructor reads them
 * back. writeToParcel and the Parcel constructor do the same through a Parcel, with CREATOR
 * calling that constructor. In both paths the four values come first and the common data last, and
 * the Parcel side must keep both methods in the same order.
 */
package com.tallavik.immsgmodel;

import android.os.Parcel;
import android.os.Parcelable;

import app.codec.TextHelper;
import app.dispatch.ChatHelper;
import app.numfmt.ViewHelper;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:expupdatemsgcontent", flag = 3)
public class ExpUpdateMsgContent extends BaseContent {

    // 当前等级
    private int curLevel;
    // 当前经验
    private long curExp;
    // 当前等级的初始经验
    private long levelStartExp;
    // 下个等级的总经验
    private long nextExp;

    /**
     * Leaves all four values at 0 until the setters are called.
     */
    public ExpUpdateMsgContent() {
    }

    public int getCurLevel() {
        return curLevel;
    }

    public void setCurLevel(int curLevel) {
        this.curLevel = curLevel;
    }

    public long getCurExp() {
        return curExp;
    }

    public void setCurExp(long curExp) {
        this.curExp = curExp;
    }

    public long getLevelStartExp() {
        return levelStartExp;
    }

    public void setLevelStartExp(long levelStartExp) {
        this.levelStartExp = levelStartExp;
    }

    public long getNextExp() {
        return nextExp;
    }

    public void setNextExp(long nextExp) {
        this.nextExp = nextExp;
    }

    /**
     * createFromParcel goes through the Parcel constructor, so it depends on writeToParcel's field
     * order.
     */
    public static final Parcelable.Creator<ExpUpdateMsgContent> CREATOR = new Parcelable.Creator() {
        @Override
        public ExpUpdateMsgContent createFromParcel(Parcel source) {
            return new ExpUpdateMsgContent(source);
        }

        @Override
        public ExpUpdateMsgContent[] newArray(int size) {
            return new ExpUpdateMsgContent[size];
        }
    };

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();

        try {
            json.put(TextHelper.decode("", ""), curLevel);
            json.put(TextHelper.decode("", ""), curExp);
            json.put(TextHelper.decode("", ""), levelStartExp);
            json.put(TextHelper.decode("", ""), nextExp);
            writeCommonDataToJson(json);
        } catch (JSONException e) {
            TextHelper.decode("", "");
            e.getMessage();
        }

        try {
            return json.toString().getBytes(TextHelper.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Mirrors encode: the bytes become a String, are parsed as JSON, and each value is read with
     * optInt or optLong, which give 0 for a missing key. A JSONException from parsing is caught,
     * which leaves the values at 0 and skips readCommonDataFromJson.
     */
    public ExpUpdateMsgContent(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, TextHelper.decode("", ""));
        } catch (UnsupportedEncodingException e) {
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            this.curLevel = jsonObj.optInt(TextHelper.decode("", ""));
            this.curExp = jsonObj.optLong(TextHelper.decode("", ""));
            this.levelStartExp = jsonObj.optLong(TextHelper.decode("", ""));
            this.nextExp = jsonObj.optLong(TextHelper.decode("", ""));
            readCommonDataFromJson(jsonObj);
        } catch (JSONException e) {
            TextHelper.decode("", "");
            e.getMessage();
        }
    }

    @Override
    public String toString() {
        // Output runs prefix, curLevel via appendInt, curExp, a separator, levelStartExp and
        // another separator. nextExp and a closing '}' then go through
        // ChatHelper.appendLongAndSuffix, whose result is returned.
        StringBuilder sb = new StringBuilder();
        sb.append(TextHelper.decode("", ""));
        ViewHelper.appendInt(sb, this.curLevel, "", "");
        sb.append(this.curExp);
        sb.append(TextHelper.decode("", ""));
        sb.append(this.levelStartExp);
        sb.append(TextHelper.decode("", ""));

        return ChatHelper.appendLongAndSuffix(sb,
                nextExp,
                '}');
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes curLevel as an int and the three experience values as longs, then the common data.
     * The Parcel constructor reads in exactly this order and type sequence, so adding a field
     * means changing both at the same position.
     */
    public void writeToParcel(Parcel dest, int flags) {

        ParcelUtils.writeToParcel(dest, this.curLevel);
        ParcelUtils.writeToParcel(dest, this.curExp);
        ParcelUtils.writeToParcel(dest, this.levelStartExp);
        ParcelUtils.writeToParcel(dest, this.nextExp);

        writeCommonDataToParcel(dest);
    }

    /**
     * Returns 0 for every type; probabilityOfShow below does the same.
     */
    @Override
    public double probabilityOfSend(int type) {
        return 0.0f;
    }

    @Override
    public double probabilityOfShow(int type) {
        return 0.0f;
    }

    public ExpUpdateMsgContent(Parcel source) {
        this.curLevel = ParcelUtils.readIntFromParcel(source);
        this.curExp = ParcelUtils.readLongFromParcel(source);
        this.levelStartExp = ParcelUtils.readLongFromParcel(source);
        this.nextExp = ParcelUtils.readLongFromParcel(source);

        readCommonDataFromParcel(source);
    }
}
