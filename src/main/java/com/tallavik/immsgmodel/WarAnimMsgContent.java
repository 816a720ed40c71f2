/*
 * Models a PK animation message: the identity of the anchor being hit, the current life, the
 * amount to subtract and the animation type, plus common data handled by BaseContent. encode()
 * turns the own fields into a JSON object, adds the shared data with writeCommonDataToJson and
 * returns the bytes. The byte[] constructor reverses that with optString, optInt and
 * readCommonDataFromJson. The Parcel path follows the same split, writing the seven own fields and
 * then the common data, and the Parcel constructor reads them back in that order.
 */
package com.tallavik.immsgmodel;

import android.os.Parcel;
import android.os.Parcelable;

import app.codec.TextHelper;
import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主播PK的动效消息
 */
@MessageTag(value = "app:waranimmsgcontent", flag = MessageTag.ISCOUNTED)
public class WarAnimMsgContent extends BaseContent {
    public static final int ANIM_POSITIVE = 0; // 正向
    public static final int ANIM_NEGATIVE = 1; // 负向, 血量减当前值

    private String anchorId; // 被砍主播ID
    private String anchorName; // 被砍主播名布
    private String anchorLogo; // 被砍主播头像
    private int curLife; // 主播当前血量
    private int negativeNum; // 主播血量将要减少的（负向时有效）
    private int anchorTribe; // 主播所属部落
    private int animType; // 动效类型

    public WarAnimMsgContent(){
        super();
    }

    /**
     * Returns null only when the charset lookup fails. A JSONException during the puts leaves the
     * object partly filled, and whatever was added is still converted to bytes.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(TextHelper.decode("", ""), anchorId);
            jsonObject.put(TextHelper.decode("", ""), anchorName);
            jsonObject.put(TextHelper.decode("", ""), anchorLogo);
            jsonObject.put(TextHelper.decode("", ""), curLife);
            jsonObject.put(TextHelper.decode("", ""), negativeNum);
            jsonObject.put(TextHelper.decode("", ""), anchorTribe);
            jsonObject.put(TextHelper.decode("", ""), animType);

            // 写入共有的数据
            writeCommonDataToJson(jsonObject);
        } catch (JSONException e) {
            TextHelper.decode("", "");
            e.getMessage();
        }

        try {
            return jsonObject.toString().getBytes(TextHelper.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getAnchorLogo() {
        return anchorLogo;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public int getAnchorTribe() {
        return anchorTribe;
    }

    public int getAnimType() {
        return animType;
    }

    public int getCurLife() {
        return curLife;
    }

    public int getNegativeNum() {
        return negativeNum;
    }

    /**
     * Both probability methods return 1 whatever i is, the highest value a probability can take,
     * for every argument.
     */
    @Override
    public double probabilityOfSend(int i) {
        return 1;
    }

    @Override
    public double probabilityOfShow(int i) {
        return 1;
    }

    /**
     * The seven own fields go first and the common BaseContent data last. The Parcel constructor
     * depends on this order, so a new field must be written and read at matching positions.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, anchorId);
        ParcelUtils.writeToParcel(dest, anchorName);
        ParcelUtils.writeToParcel(dest, anchorLogo);
        ParcelUtils.writeToParcel(dest, curLife);
        ParcelUtils.writeToParcel(dest, negativeNum);
        ParcelUtils.writeToParcel(dest, anchorTribe);
        ParcelUtils.writeToParcel(dest, animType);

        // 写入共有的父类数据
        writeCommonDataToParcel(dest);
    }

    /**
     * Decodes the bytes with the charset named by the same TextHelper.decode call that encode()
     * uses, then parses them as JSON. Missing keys give empty strings or 0 rather than exceptions,
     * and a JSONException from parsing leaves the fields at their defaults.
     */
    public WarAnimMsgContent(byte[] data){
        String jsonStr = null;
        try {
            jsonStr = new String(data, TextHelper.decode("", ""));
        } catch (UnsupportedEncodingException e) {
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            anchorId = jsonObject.optString(TextHelper.decode("", ""));
            anchorName = jsonObject.optString(TextHelper.decode("", ""));
            anchorLogo = jsonObject.optString(TextHelper.decode("", ""));
            curLife = jsonObject.optInt(TextHelper.decode("", ""));
            negativeNum = jsonObject.optInt(TextHelper.decode("", ""));
            anchorTribe = jsonObject.optInt(TextHelper.decode("", ""));
            animType = jsonObject.optInt(TextHelper.decode("", ""));

            // 读取共有的数据
            readCommonDataFromJson(jsonObject);
        } catch (JSONException e) {
            TextHelper.decode("", "");
            e.getMessage();
        }
    }

    public WarAnimMsgContent(Parcel in) {
        this.anchorId = ParcelUtils.readFromParcel(in);
        this.anchorName = ParcelUtils.readFromParcel(in);
        this.anchorLogo = ParcelUtils.readFromParcel(in);
        this.curLife = ParcelUtils.readIntFromParcel(in);
        this.negativeNum = ParcelUtils.readIntFromParcel(in);
        this.anchorTribe = ParcelUtils.readIntFromParcel(in);
        this.animType = ParcelUtils.readIntFromParcel(in);

        // 读取共有的父类数据
        readCommonDataFromParcel(in);
    }

    /**
     * Lets Android rebuild instances from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<WarAnimMsgContent> CREATOR = new Parcelable.Creator<WarAnimMsgContent>() {

        @Override
        public WarAnimMsgContent createFromParcel(Parcel source) {
            return new WarAnimMsgContent(source);
        }

        @Override
        public WarAnimMsgContent[] newArray(int size) {
            return new WarAnimMsgContent[size];
        }
    };


    /**
     * Fills only this class's fields; the common data stays as the no-argument super() leaves it.
     */
    public WarAnimMsgContent(String anchorId, String anchorName, String anchorLogo, int curLife, int negativeNum, int anchorTribe, int animType) {
        super();
        this.anchorId = anchorId;
        this.anchorName = anchorName;
        this.anchorLogo = anchorLogo;
        this.curLife = curLife;
        this.negativeNum = negativeNum;
        this.anchorTribe = anchorTribe;
        this.animType = animType;
    }
}
