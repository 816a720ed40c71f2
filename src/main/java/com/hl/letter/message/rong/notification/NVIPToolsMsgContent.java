/*
 * Carries a live-room popup message with five text fields: title, image, description, gift id and
 * button text. It converts these between JSON bytes, a JSON string and an Android Parcel. Incoming
 * bytes are decoded with a charset name from StringLookup, and each field is read with optString,
 * so absent keys become empty strings. encode and buildJson write the same five keys back through
 * the getters. The Parcel constructor and readFromParcel read the strings in the order title,
 * description, image, gift id, button text. The send and show weights fall to zero once the level
 * argument is positive.
 */
package com.hl.letter.message.rong.notification;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.tallavik.immsgmodel.BaseContent;

import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringLookup;

@SuppressLint("ParcelCreator")
@MessageTag(value = "app:liveroompopupmessage", flag = 3)
public class NVIPToolsMsgContent extends BaseContent {

    /**
     * 标题
     */
    private String mTitle;
    /**
     * icon
     */
    private String mImage;
    /**
     * 描述
     */
    private String mDesc;

    /**
     * giftId
     */
    private String mGiftId;

    /**
     * 按钮内容
     */
    private String mBtnContent;


    /**
     * Decodes the bytes with the charset named by StringLookup, parses them, and only then fills
     * the fields through the setters. optString itself does not throw, so any caught failure
     * happens before a setter runs and leaves every field null; the stack trace is printed.
     */
    public NVIPToolsMsgContent(byte[] data) {
        try {
            String jsonStr = new String(data, StringLookup.lookup("", ""));
            JSONObject jsonObj = new JSONObject(jsonStr);
            setBtnContent(jsonObj.optString(StringLookup.lookup("", "")));
            setImage(jsonObj.optString(StringLookup.lookup("", "")));
            setGiftId(jsonObj.optString(StringLookup.lookup("", "")));
            setTitle(jsonObj.optString(StringLookup.lookup("", "")));
            setDesc(jsonObj.optString(StringLookup.lookup("", "")));
        } catch (UnsupportedEncodingException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the five strings in the same order writeToParcel writes its own fields; reordering one
     * side without the other shifts every value into the wrong field.
     */
    public NVIPToolsMsgContent(Parcel in) {
        this.mTitle = in.readString();
        this.mDesc = in.readString();
        this.mImage = in.readString();
        this.mGiftId = in.readString();
        this.mBtnContent = in.readString();
    }

    /**
     * Leaves all five fields null until the setters are called.
     */
    public NVIPToolsMsgContent() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.mTitle);
        dest.writeString(this.mDesc);
        dest.writeString(this.mImage);
        dest.writeString(this.mGiftId);
        dest.writeString(this.mBtnContent);
    }

    /**
     * Same parsing as the byte constructor, but for text that is already decoded; a malformed
     * string is caught and every field stays null.
     */
    public NVIPToolsMsgContent(String jsonStr) {

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            setBtnContent(jsonObj.optString(StringLookup.lookup("", "")));
            setImage(jsonObj.optString(StringLookup.lookup("", "")));
            setGiftId(jsonObj.optString(StringLookup.lookup("", "")));
            setTitle(jsonObj.optString(StringLookup.lookup("", "")));
            setDesc(jsonObj.optString(StringLookup.lookup("", "")));
        } catch (JSONException e) {
            StringLookup.lookup("", "");
            e.getMessage();
        }
    }

    /**
     * Builds the same five-key JSON as encode but returns it as a String instead of bytes; returns
     * null if a put throws.
     */
    public String buildJson() {
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put(StringLookup.lookup("", ""), getBtnContent());
            jsonObj.put(StringLookup.lookup("", ""), getImage());
            jsonObj.put(StringLookup.lookup("", ""), getGiftId());
            jsonObj.put(StringLookup.lookup("", ""), getTitle());
            jsonObj.put(StringLookup.lookup("", ""), getDesc());
            return jsonObj.toString();
        } catch (JSONException e) {
            StringLookup.lookup("", "");
            e.getMessage();
        }
        return null;
    }

    /**
     * Uses the field order of the Parcel constructor, so it can refill an existing instance from a
     * Parcel laid out the same way.
     */
    public void readFromParcel(Parcel in) {
        this.mTitle = in.readString();
        this.mDesc = in.readString();
        this.mImage = in.readString();
        this.mGiftId = in.readString();
        this.mBtnContent = in.readString();
    }

    /**
     * Parcelable factory; createFromParcel goes through the Parcel constructor, so it depends on
     * that constructor's field order.
     */
    public static final Parcelable.Creator<NVIPToolsMsgContent> CREATOR = new Parcelable.Creator() {

        @Override
        public NVIPToolsMsgContent createFromParcel(Parcel source) {
            return new NVIPToolsMsgContent(source);
        }

        @Override
        public NVIPToolsMsgContent[] newArray(int size) {
            return new NVIPToolsMsgContent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Serialises through the getters. A field that is still null is left out of the JSON, because
     * put with a null value removes the key; on decode, optString then turns that missing key into
     * an empty string. Returns null if a put or the charset lookup fails.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(StringLookup.lookup("", ""), getBtnContent());
            jsonObj.put(StringLookup.lookup("", ""), getImage());
            jsonObj.put(StringLookup.lookup("", ""), getGiftId());
            jsonObj.put(StringLookup.lookup("", ""), getTitle());
            jsonObj.put(StringLookup.lookup("", ""), getDesc());
            return jsonObj.toString().getBytes(StringLookup.lookup("", ""));
        } catch (UnsupportedEncodingException | JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getBtnContent() {
        return mBtnContent;
    }

    public void setBtnContent(String btnContent) {
        mBtnContent = btnContent;
    }

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }

    public String getGiftId() {
        return mGiftId;
    }

    public void setGiftId(String giftId) {
        mGiftId = giftId;
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        mImage = image;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * Returns 0 when levelPlus is positive and 1 otherwise: levelPlus 2 gives 0, while 0 or -1
     * gives 1.
     */
    @Override
    public double probabilityOfSend(int levelPlus) {
        return levelPlus > 0 ? 0 : 1;
    }

    /**
     * Applies the same rule as probabilityOfSend, so both weights are 1 or both are 0 for any
     * given levelPlus.
     */
    @Override
    public double probabilityOfShow(int levelPlus) {
        return levelPlus > 0 ? 0 : 1;
    }
}
