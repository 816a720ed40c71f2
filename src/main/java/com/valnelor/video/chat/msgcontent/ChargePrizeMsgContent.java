package com.valnelor.video.chat.msgcontent;

import android.os.Parcel;

import com.tallavik.immsgmodel.BaseContent;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringLookup;

@MessageTag(value = "app:chargeprizemsgcontent", flag = 3)
public class ChargePrizeMsgContent extends BaseContent {

    /**
     * The total value.
     */
    private int totalValue;

    /**
     * The count.
     */
    private int count;

    /**
     * The gift id.
     */
    private String giftId;

    /**
     * The gift name.
     */
    private String giftName;

    /**
     * gift url.
     */
    private String giftUrl;

    /**
     * Instantiates a new charge prize msg content.
     */
    public ChargePrizeMsgContent() {
    }

    /**
     * Instantiates a new charge prize msg content with all fields set.
     *
     * @param totalValue the total value
     * @param count      the count
     * @param giftId     the gift id
     * @param giftName   the gift name
     * @param giftUrl    the gift url
     */
    public ChargePrizeMsgContent(int totalValue, int count,
                                 String giftId, String giftName, String giftUrl) {
        this.totalValue = totalValue;
        this.count = count;
        this.giftId = giftId;
        this.giftName = giftName;
        this.giftUrl = giftUrl;
    }

    /**
     * Instantiates a new charge prize msg content.
     *
     * @param in the in
     */
    public ChargePrizeMsgContent(Parcel in) {
        totalValue = ParcelUtils.readIntFromParcel(in);
        count = ParcelUtils.readIntFromParcel(in);
        giftId = ParcelUtils.readFromParcel(in);
        giftName = ParcelUtils.readFromParcel(in);
        giftUrl = ParcelUtils.readFromParcel(in);
        readCommonDataFromParcel(in);
    }

    /**
     * Encode.
     *
     * @return the byte[]
     * see io.rong.imlib.model.MessageContent#encode()
     */
    @Override
    public byte[] encode() {

        JSONObject jsonObj = new JSONObject();
        try {

            jsonObj.put(StringLookup.lookup("", ""), totalValue);
            jsonObj.put(StringLookup.lookup("", ""), count);

            jsonObj.put(StringLookup.lookup("", ""), giftId);
            jsonObj.put(StringLookup.lookup("", ""), giftName);
            jsonObj.put(StringLookup.lookup("", ""), giftUrl);
            writeCommonDataToJson(jsonObj);

        } catch (JSONException e) {
            StringLookup.lookup("", "");
            e.getMessage();
        }

        try {
            return jsonObj.toString().getBytes(StringLookup.lookup("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Instantiates a new charge prize msg content.
     *
     * @param data the data
     */
    public ChargePrizeMsgContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, StringLookup.lookup("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);

            setTotalValue(jsonObject.optInt(StringLookup.lookup("", ""), 0));
            setCount(jsonObject.optInt(StringLookup.lookup("", ""), 0));
            setGiftId(jsonObject.optString(StringLookup.lookup("", "")));
            setGiftName(jsonObject.optString(StringLookup.lookup("", "")));
            setGiftUrl(jsonObject.optString(StringLookup.lookup("", "")));
            readCommonDataFromJson(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * write To Parcel.
     *
     * @param dest  the dest
     * @param flags the flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, totalValue);
        ParcelUtils.writeToParcel(dest, count);
        ParcelUtils.writeToParcel(dest, giftId);
        ParcelUtils.writeToParcel(dest, giftName);
        ParcelUtils.writeToParcel(dest, giftUrl);
        writeCommonDataToParcel(dest);
    }

    /**
     * Describe contents.
     *
     * @return the int
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChargePrizeMsgContent> CREATOR = new Creator<ChargePrizeMsgContent>() {

        /**
         * Creates the from parcel.
         *
         * @param source the source
         * @return the charge prize msg content
         */
        @Override
        public ChargePrizeMsgContent createFromParcel(Parcel source) {
            return new ChargePrizeMsgContent(source);
        }

        /**
         * New array.
         *
         * @param size the size
         * @return the charge prize msg content[]
         */
        @Override
        public ChargePrizeMsgContent[] newArray(int size) {
            return new ChargePrizeMsgContent[size];
        }
    };

    @Override
    public double probabilityOfShow(int imLevel) {
        if (imLevel > 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public double probabilityOfSend(int imLevel) {
        if (imLevel > 0) {
            return 0;
        }
        return 1;
    }

    public int getTotalValue() {
        return totalValue;
    }

    public void setTotalValue(int totalValue) {
        this.totalValue = totalValue;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }
}
