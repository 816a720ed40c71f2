/*
 * Carries a gift event (anchor, sender, video, gift, price, stall, countdown and source) as an IM
 * message body in two wire forms: JSON bytes built by encode and read back by the byte-array
 * constructor, and an Android Parcel written by writeToParcel and read by the Parcel constructor
 * through CREATOR. Both pairs handle the same eleven fields in the same order and then pass to the
 * base class's common data, so the two halves of each pair must change together. Every JSON key
 * and the charset name come from StringDecoder.decode calls rather than literals.
 */
package com.valnelor.video.chat.msgcontent;

import android.os.Parcel;
import android.os.Parcelable;

import util.strings.StringDecoder;

import com.tallavik.immsgmodel.BaseContent;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:wordgiftmsgcontent", flag = 3)
public class GiftWorldMsgContent extends BaseContent {
    /**
     * The source value that both isEasterEgg and isGiftCombo test for.
     */
    public static final int GIFT_COMBO_EASTER_EGGS = 1;//彩蛋

    public static final int MAX_SUPPORT_NUMBER = 1;

    /**
     * Android needs this static CREATOR to rebuild instances from a Parcel; it forwards to the
     * Parcel constructor and sizes typed arrays.
     */
    public static final Parcelable.Creator<GiftWorldMsgContent> CREATOR = new Parcelable.Creator<GiftWorldMsgContent>() {
        @Override
        public GiftWorldMsgContent createFromParcel(Parcel parcel) {
            return new GiftWorldMsgContent(parcel);
        }

        @Override
        public GiftWorldMsgContent[] newArray(int i) {
            return new GiftWorldMsgContent[i];
        }
    };
    private String anchorId;
    private String anchorName;
    private String senderId;
    private String senderName;
    private String videoId;
    private String giftId;
    private String giftName;
    private int price;
    private int giftStall;
    private int countdown;
    private int source;

    /**
     * Reads in exactly the order writeToParcel wrote: seven strings, then price, giftStall,
     * countdown and source as ints, then the base class's common data. Reordering either side
     * shifts every later value into the wrong field.
     */
    public GiftWorldMsgContent(Parcel parcel) {
        setAnchorId(ParcelUtils.readFromParcel(parcel));
        setAnchorName(ParcelUtils.readFromParcel(parcel));
        setSenderId(ParcelUtils.readFromParcel(parcel));
        setSenderName(ParcelUtils.readFromParcel(parcel));
        setVideoId(ParcelUtils.readFromParcel(parcel));
        setGiftId(ParcelUtils.readFromParcel(parcel));
        setGiftName(ParcelUtils.readFromParcel(parcel));
        setPrice(ParcelUtils.readIntFromParcel(parcel));
        setGiftStall(ParcelUtils.readIntFromParcel(parcel));
        setCountdown(ParcelUtils.readIntFromParcel(parcel));
        setSource(ParcelUtils.readIntFromParcel(parcel));
        readCommonDataFromParcel(parcel);
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(StringDecoder.decode("", ""), anchorId);
            jsonObj.put(StringDecoder.decode("", ""), anchorName);
            jsonObj.put(StringDecoder.decode("", ""), senderId);
            jsonObj.put(StringDecoder.decode("", ""), senderName);
            jsonObj.put(StringDecoder.decode("", ""), videoId);
            jsonObj.put(StringDecoder.decode("", ""), giftId);
            jsonObj.put(StringDecoder.decode("", ""), giftName);
            jsonObj.put(StringDecoder.decode("", ""), price);
            jsonObj.put(StringDecoder.decode("", ""), giftStall);
            jsonObj.put(StringDecoder.decode("", ""), countdown);
            jsonObj.put(StringDecoder.decode("", ""), source);
            writeCommonDataToJson(jsonObj);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
        try {
            return jsonObj.toString().getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
            return null;
        }
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no content flags are reported.
        return 0;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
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

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setGiftStall(int giftStall) {
        this.giftStall = giftStall;
    }

    public int getGiftStall() {
        return giftStall;
    }


    public int getCountdown() {
        return this.countdown;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }


    public int getSource() {
        return source;
    }

    /**
     * Because source is an int, 0 < source <= 1 holds only for source == 1, so this gives the same
     * answer as isGiftCombo. For example, source 1 returns true, while 0 (the optInt default when
     * the key is absent) or 2 returns false.
     */
    public boolean isEasterEgg() {
        return this.source > 0 && this.source <= GIFT_COMBO_EASTER_EGGS;
    }

    public boolean isGiftCombo() {
        return this.source == GIFT_COMBO_EASTER_EGGS;
    }

    public void setSource(int source) {
        this.source = source;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.anchorId);
        ParcelUtils.writeToParcel(dest, this.anchorName);
        ParcelUtils.writeToParcel(dest, this.senderId);
        ParcelUtils.writeToParcel(dest, this.senderName);
        ParcelUtils.writeToParcel(dest, this.videoId);
        ParcelUtils.writeToParcel(dest, this.giftId);
        ParcelUtils.writeToParcel(dest, this.giftName);
        ParcelUtils.writeToParcel(dest, this.price);
        ParcelUtils.writeToParcel(dest, this.giftStall);
        ParcelUtils.writeToParcel(dest, this.countdown);
        ParcelUtils.writeToParcel(dest, this.source);
        writeCommonDataToParcel(dest);
    }

    @Override
    public double probabilityOfSend(int appVersion) {
        return 1.0D;
    }

    @Override
    public double probabilityOfShow(int appVersion) {
        return 1.0D;
    }

    /**
     * Decodes a payload produced by encode. The seven strings and price, giftStall and countdown
     * use getString/getInt, which throw JSONException when a key is missing. That exception is
     * caught, so fields before the missing key keep their values and the later ones and the common
     * data stay at defaults (null or 0). Source uses optInt and falls back to 0.
     */
    public GiftWorldMsgContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            setAnchorId(jsonObject.getString(StringDecoder.decode("", "")));
            setAnchorName(jsonObject.getString(StringDecoder.decode("", "")));
            setSenderId(jsonObject.getString(StringDecoder.decode("", "")));
            setSenderName(jsonObject.getString(StringDecoder.decode("", "")));
            setVideoId(jsonObject.getString(StringDecoder.decode("", "")));
            setGiftId(jsonObject.getString(StringDecoder.decode("", "")));
            setGiftName(jsonObject.getString(StringDecoder.decode("", "")));
            setPrice(jsonObject.getInt(StringDecoder.decode("", "")));
            setGiftStall(jsonObject.getInt(StringDecoder.decode("", "")));
            setCountdown(jsonObject.getInt(StringDecoder.decode("", "")));
            setSource(jsonObject.optInt(StringDecoder.decode("", "")));
            readCommonDataFromJson(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The field values are handed to the helpers in declaration order, from anchorId through
        // giftStall and then source.
        sb.append(StringDecoder.decode("", ""));
        twitter4j.c_2.A(sb, anchorId, '\'', "", "");
        twitter4j.c_2.A(sb, anchorName, '\'', "", "");
        twitter4j.c_2.A(sb, senderId, '\'', "", "");
        twitter4j.c_2.A(sb, senderName, '\'', "", "");
        twitter4j.c_2.A(sb, videoId, '\'', "", "");
        twitter4j.c_2.A(sb, giftId, '\'', "", "");
        twitter4j.c_2.A(sb, giftName, '\'', "", "");
        twitter4j.c_2.r(sb, price, "", "");
        twitter4j.c_2.r(sb, giftStall, "", "");
        return androidx.appcompat.widget.c_2.n(sb, source, '}');
    }
}
