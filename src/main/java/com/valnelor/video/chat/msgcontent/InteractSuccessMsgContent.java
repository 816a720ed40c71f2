/*
 * Carries a user's interaction-success notice as a messaging body. It holds the user's uid,
 * nickname, face URL, level, contribution, verify type and current exp, plus four interview
 * position and size doubles, two stream size doubles and a border string. The byte[] constructor
 * decodes JSON and encode() builds it. The Parcel constructor and writeToParcel move the same
 * fields between processes, and the field constructor builds instances to send. Both the JSON path
 * and the Parcel path append the base class's common data after the own fields, so each reader
 * must consume values in the order the writer produced them.
 */
package com.valnelor.video.chat.msgcontent;

import android.os.Parcel;
import android.os.Parcelable;

import com.tallavik.immsgmodel.BaseContent;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag value is the type name this content is registered under with the messaging library, so
 * sender and receiver must use the same string.
 */
@MessageTag(flag = 3, value = "app:interactsuccessmsgcontent")
public class InteractSuccessMsgContent extends BaseContent {
    /**
     * Rebuilds instances through the Parcel constructor, which must read the fields in the order
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator<InteractSuccessMsgContent> CREATOR = new Parcelable.Creator() {
        @Override
        public InteractSuccessMsgContent createFromParcel(Parcel parcel) {
            return new InteractSuccessMsgContent(parcel);
        }

        @Override
        public InteractSuccessMsgContent[] newArray(int size) {
            return new InteractSuccessMsgContent[size];
        }
    };
    private String beamBorder;
    private int contribution;
    private int currentExp;
    private String faceUrl;
    /**
     * The four interview doubles and the two stream doubles default to 0.0 when the JSON lacks
     * them, and no range is checked anywhere in this class.
     */
    private double interviewheight;
    private double interviewwidth;
    private double interviewx;
    private double interviewy;
    private int level;
    private String nickName;
    private double streamheight;
    private double streamwidth;
    private String uid;
    private int verify_type;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Turns the bytes into a string using the charset name StringDecoder supplies, then reads each
     * field by key with a fallback. If the string is not a JSON object, the JSONException is
     * caught, and fields not yet read keep their Java defaults (null or 0), so a partly filled
     * object can result.
     */
    public InteractSuccessMsgContent(byte[] bytes) {
        String json = null;
        try {
            json = new String(bytes, util.strings.StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException ignored) {
        }
        try {
            JSONObject object = new JSONObject(json);
            this.uid = object.optString(util.strings.StringDecoder.decode("", ""), "");
            this.nickName = object.optString(util.strings.StringDecoder.decode("", ""), "");
            this.faceUrl = object.optString(util.strings.StringDecoder.decode("", ""), "");
            // Level falls back to 1, not 0, so a payload without it reads as level 1.
            this.level = object.optInt(util.strings.StringDecoder.decode("", ""), 1);
            this.contribution = object.optInt(util.strings.StringDecoder.decode("", ""), 0);
            this.verify_type = object.optInt(util.strings.StringDecoder.decode("", ""), 0);
            this.currentExp = object.optInt(util.strings.StringDecoder.decode("", ""), 0);
            this.interviewx = object.optDouble(util.strings.StringDecoder.decode("", ""), 0.0d);
            this.interviewy = object.optDouble(util.strings.StringDecoder.decode("", ""), 0.0d);
            this.interviewwidth = object.optDouble(util.strings.StringDecoder.decode("", ""), 0.0d);
            this.interviewheight = object.optDouble(util.strings.StringDecoder.decode("", ""), 0.0d);
            this.streamwidth = object.optDouble(util.strings.StringDecoder.decode("", ""), 0.0d);
            this.streamheight = object.optDouble(util.strings.StringDecoder.decode("", ""), 0.0d);
            // optString without a fallback gives an empty string for a missing key, whereas the
            // no-arg constructor leaves beamBorder null.
            this.beamBorder = object.optString(util.strings.StringDecoder.decode("", ""));
            // Common data is read after the own fields, matching encode(), which writes it last.
            readCommonDataFromJson(object);
        } catch (JSONException e) {
            util.strings.StringDecoder.decode("", "");
            e.getMessage();
        }
    }

    /**
     * Stores all fourteen values as given with no checks, and null strings stay null.
     */
    public InteractSuccessMsgContent(String uid, String nickName, String faceUrl, int level, int contribution, int verify_type, int currentExp, double interviewx, double interviewy, double interviewwidth, double interviewheight, double streamwidth, double streamheight, String beamBorder) {
        this.uid = uid;
        this.nickName = nickName;
        this.faceUrl = faceUrl;
        this.level = level;
        this.contribution = contribution;
        this.verify_type = verify_type;
        this.currentExp = currentExp;
        this.interviewx = interviewx;
        this.interviewy = interviewy;
        this.interviewwidth = interviewwidth;
        this.interviewheight = interviewheight;
        this.streamwidth = streamwidth;
        this.streamheight = streamheight;
        this.beamBorder = beamBorder;
    }

    @Override
    public byte[] encode() {
        JSONObject object = new JSONObject();
        try {
            object.put(util.strings.StringDecoder.decode("", ""), this.uid);
            object.put(util.strings.StringDecoder.decode("", ""), this.nickName);
            object.put(util.strings.StringDecoder.decode("", ""), this.faceUrl);
            object.put(util.strings.StringDecoder.decode("", ""), this.level);
            object.put(util.strings.StringDecoder.decode("", ""), this.contribution);
            object.put(util.strings.StringDecoder.decode("", ""), this.verify_type);
            object.put(util.strings.StringDecoder.decode("", ""), this.currentExp);
            object.put(util.strings.StringDecoder.decode("", ""), this.interviewx);
            object.put(util.strings.StringDecoder.decode("", ""), this.interviewy);
            object.put(util.strings.StringDecoder.decode("", ""), this.interviewwidth);
            object.put(util.strings.StringDecoder.decode("", ""), this.interviewheight);
            object.put(util.strings.StringDecoder.decode("", ""), this.streamwidth);
            object.put(util.strings.StringDecoder.decode("", ""), this.streamheight);
            object.put(util.strings.StringDecoder.decode("", ""), this.beamBorder);
            writeCommonDataToJson(object);
        } catch (JSONException e) {
            util.strings.StringDecoder.decode("", "");
            e.getMessage();
        }
        byte[] result = null;
        try {
            return object.toString().getBytes(util.strings.StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return result;
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeToParcel(parcel, this.uid);
        ParcelUtils.writeToParcel(parcel, this.nickName);
        ParcelUtils.writeToParcel(parcel, this.faceUrl);
        ParcelUtils.writeToParcel(parcel, Integer.valueOf(this.level));
        ParcelUtils.writeToParcel(parcel, Integer.valueOf(this.contribution));
        ParcelUtils.writeToParcel(parcel, Integer.valueOf(this.verify_type));
        ParcelUtils.writeToParcel(parcel, Integer.valueOf(this.currentExp));
        ParcelUtils.writeToParcel(parcel, Double.valueOf(this.interviewx));
        ParcelUtils.writeToParcel(parcel, Double.valueOf(this.interviewy));
        ParcelUtils.writeToParcel(parcel, Double.valueOf(this.interviewwidth));
        ParcelUtils.writeToParcel(parcel, Double.valueOf(this.interviewheight));
        ParcelUtils.writeToParcel(parcel, Double.valueOf(this.streamwidth));
        ParcelUtils.writeToParcel(parcel, Double.valueOf(this.streamheight));
        ParcelUtils.writeToParcel(parcel, this.beamBorder);
        writeCommonDataToParcel(parcel);
    }

    /**
     * Only the three identity strings become empty. beamBorder stays null and every number stays
     * 0, including level, which JSON decoding would default to 1.
     */
    public InteractSuccessMsgContent() {
        this.uid = "";
        this.nickName = "";
        this.faceUrl = "";
    }

    public int getCurrentExp() {
        return this.currentExp;
    }

    public String getBeamBorder() {
        return this.beamBorder;
    }

    public int getContribution() {
        return this.contribution;
    }

    public String getFaceUrl() {
        return this.faceUrl;
    }

    public double getInterviewHeight() {
        return this.interviewheight;
    }

    public double getInterviewWidth() {
        return this.interviewwidth;
    }

    public double getInterviewX() {
        return this.interviewx;
    }

    public double getInterviewY() {
        return this.interviewy;
    }

    public int getLevel() {
        return this.level;
    }

    public String getNickName() {
        return this.nickName;
    }

    public double getStreamHeight() {
        return this.streamheight;
    }

    public double getStreamWidth() {
        return this.streamwidth;
    }

    public String getUid() {
        return this.uid;
    }

    public int getVerifyType() {
        return this.verify_type;
    }

    /**
     * Mirrors writeToParcel value for value. Reading one out of order would shift every later
     * field, including the common data.
     */
    public InteractSuccessMsgContent(Parcel parcel) {
        this.uid = ParcelUtils.readFromParcel(parcel);
        this.nickName = ParcelUtils.readFromParcel(parcel);
        this.faceUrl = ParcelUtils.readFromParcel(parcel);
        this.level = ParcelUtils.readIntFromParcel(parcel);
        this.contribution = ParcelUtils.readIntFromParcel(parcel);
        this.verify_type = ParcelUtils.readIntFromParcel(parcel);
        this.currentExp = ParcelUtils.readIntFromParcel(parcel);
        this.interviewx = ParcelUtils.readDoubleFromParcel(parcel);
        this.interviewy = ParcelUtils.readDoubleFromParcel(parcel);
        this.interviewwidth = ParcelUtils.readDoubleFromParcel(parcel);
        this.interviewheight = ParcelUtils.readDoubleFromParcel(parcel);
        this.streamwidth = ParcelUtils.readDoubleFromParcel(parcel);
        this.streamheight = ParcelUtils.readDoubleFromParcel(parcel);
        this.beamBorder = ParcelUtils.readFromParcel(parcel);
        readCommonDataFromParcel(parcel);
    }

    @Override
    public double probabilityOfShow(int i) {
        return 1.0d;
    }

    @Override
    public double probabilityOfSend(int i) {
        return 1.0d;
    }
}
