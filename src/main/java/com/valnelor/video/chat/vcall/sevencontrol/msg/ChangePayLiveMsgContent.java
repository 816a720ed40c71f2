/*
 * Carries a switch of a live room's payment mode as a message content in three forms. The first is
 * a JSON byte payload, built by encode and read back by the byte[] constructor. The second is an
 * already decoded JSON string, read by the String constructor. The third is an Android Parcel,
 * written by writeToParcel and rebuilt through CREATOR and the Parcel constructor. Every path
 * fills the object through the same setters, and every JSON key and charset name comes from
 * StringDecoder.decode.
 */
package com.valnelor.video.chat.vcall.sevencontrol.msg;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.tallavik.immsgmodel.BaseContent;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import util.strings.StringDecoder;

/**
 * 切换直播付费模式的消息对象
 */

@SuppressLint("ParcelCreator")
@MessageTag(flag = 3, value = "app:liveswitchpaymentmode")
public class ChangePayLiveMsgContent extends BaseContent {
    private String vid,rid,watchNum,giftId,jumpUrl;
    /**
     * All four ints start at 0, but both JSON constructors read unsuportWatch with a fallback of
     * 1, so a payload without that key yields 1.
     */
    private int sourceType,finanType,giftGold,unsuportWatch;
    private String giftName,giftImg;
    /**
     * Rebuilds instances through the Parcel constructor; newArray only allocates an empty array of
     * the requested size.
     */
    public static final Parcelable.Creator<ChangePayLiveMsgContent> CREATOR = new Parcelable.Creator() {
        public ChangePayLiveMsgContent createFromParcel(Parcel in) {
            return new ChangePayLiveMsgContent(in);
        }

        public ChangePayLiveMsgContent[] newArray(int size) {
            return new ChangePayLiveMsgContent[size];
        }
    };

    /**
     * Decodes the bytes with the charset named by StringDecoder, then reads each key through
     * optString or optInt, so a missing key gives an empty string or 0 rather than an error. If
     * decoding or parsing throws, the trace is printed and the fields keep whatever was set before
     * the failure.
     */
    public ChangePayLiveMsgContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, StringDecoder.decode("", ""));
            JSONObject jsonObject = new JSONObject(jsonStr);
            setVid(jsonObject.optString(StringDecoder.decode("", "")));
            setRid(jsonObject.optString(StringDecoder.decode("", "")));
            setWatchNum(jsonObject.optString(StringDecoder.decode("", "")));

            setGiftId(jsonObject.optString(StringDecoder.decode("", "")));
            setSourceType(jsonObject.optInt(StringDecoder.decode("", "")));
            setFinanType(jsonObject.optInt(StringDecoder.decode("", "")));

            setGiftName(jsonObject.optString(StringDecoder.decode("", "")));
            setGiftImg(jsonObject.optString(StringDecoder.decode("", "")));
            setGiftGold(jsonObject.optInt(StringDecoder.decode("", "")));
            //是否支持围观
            setUnsuportWatch(jsonObject.optInt(StringDecoder.decode("", ""),1));
            //跳转链接地址
           setJumpUrl(jsonObject.optString(StringDecoder.decode("", "")));
        } catch (UnsupportedEncodingException | JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Leaves every string null and every int 0, including unsuportWatch, which the JSON
     * constructors would instead default to 1.
     */
    public ChangePayLiveMsgContent(){

    }

    /**
     * Applies the same keys and fallbacks as the byte[] constructor to a string. A JSONException
     * is caught without a printed trace, leaving any fields set before the failure in place.
     */
    public ChangePayLiveMsgContent(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            setVid(jsonObject.optString(StringDecoder.decode("", "")));
            setRid(jsonObject.optString(StringDecoder.decode("", "")));
            setWatchNum(jsonObject.optString(StringDecoder.decode("", "")));

            setGiftId(jsonObject.optString(StringDecoder.decode("", "")));
            setSourceType(jsonObject.optInt(StringDecoder.decode("", "")));
            setFinanType(jsonObject.optInt(StringDecoder.decode("", "")));

            setGiftName(jsonObject.optString(StringDecoder.decode("", "")));
            setGiftImg(jsonObject.optString(StringDecoder.decode("", "")));
            setGiftGold(jsonObject.optInt(StringDecoder.decode("", "")));
            setUnsuportWatch(jsonObject.optInt(StringDecoder.decode("", ""),1));
            setJumpUrl(jsonObject.optString(StringDecoder.decode("", "")));
        } catch (JSONException e) {
            String TAG = StringDecoder.decode("", "");
            e.getMessage();
        }
    }


    /**
     * Writes all eleven fields under the same keys the constructors read, so a round trip through
     * encode and the byte[] constructor restores them. A null string comes back as an empty
     * string, because org.json drops a key whose value is null and optString returns an empty
     * string for a missing key.
     */
    public byte[] encode() {
        Object json = new JSONObject();

        try {
            ((JSONObject)json).put(StringDecoder.decode("", ""), this.getVid());
            ((JSONObject)json).put(StringDecoder.decode("", ""), this.getRid());
            ((JSONObject)json).put(StringDecoder.decode("", ""), this.getWatchNum());

            ((JSONObject)json).put(StringDecoder.decode("", ""), this.getGiftId());
            ((JSONObject)json).put(StringDecoder.decode("", ""), this.getSourceType());
            ((JSONObject)json).put(StringDecoder.decode("", ""), this.getFinanType());

            ((JSONObject)json).put(StringDecoder.decode("", ""), this.getGiftName());
            ((JSONObject)json).put(StringDecoder.decode("", ""), this.getGiftImg());
            ((JSONObject)json).put(StringDecoder.decode("", ""), this.getGiftGold());

            ((JSONObject)json).put(StringDecoder.decode("", ""), this.getUnsuportWatch());
            ((JSONObject)json).put(StringDecoder.decode("", ""), this.getJumpUrl());

            // A failing put or charset lookup makes encode return null, so callers must handle a
            // null payload.
            return ((JSONObject)json).toString().getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException | JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor reads back one for one, then
     * writes the common BaseContent data. Adding or moving a field here without the same change
     * there shifts every later value.
     */
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest,vid);
        ParcelUtils.writeToParcel(dest,rid);
        ParcelUtils.writeToParcel(dest,watchNum);
        ParcelUtils.writeToParcel(dest,giftId);
        ParcelUtils.writeToParcel(dest, sourceType);
        ParcelUtils.writeToParcel(dest, finanType);
        ParcelUtils.writeToParcel(dest,giftName);
        ParcelUtils.writeToParcel(dest,giftImg);
        ParcelUtils.writeToParcel(dest, giftGold);
        ParcelUtils.writeToParcel(dest, unsuportWatch);
        ParcelUtils.writeToParcel(dest,jumpUrl);
        writeCommonDataToParcel(dest);

    }
    /**
     * Mirrors writeToParcel step for step, using readIntFromParcel for the four ints and
     * readFromParcel for the strings, then restores the common data.
     */
    public ChangePayLiveMsgContent(Parcel in) {
        setVid(ParcelUtils.readFromParcel(in));
        setRid(ParcelUtils.readFromParcel(in));
        setWatchNum(ParcelUtils.readFromParcel(in));
        setGiftId(ParcelUtils.readFromParcel(in));
        setSourceType(ParcelUtils.readIntFromParcel(in));
        setFinanType(ParcelUtils.readIntFromParcel(in));
        setGiftName(ParcelUtils.readFromParcel(in));
        setGiftImg(ParcelUtils.readFromParcel(in));
        setGiftGold(ParcelUtils.readIntFromParcel(in));
        setUnsuportWatch(ParcelUtils.readIntFromParcel(in));
        setJumpUrl(ParcelUtils.readFromParcel(in));
        readCommonDataFromParcel(in);
    }

    /**
     * Returns 1 only when i is 0 or negative: probabilityOfShow(0) gives 1 and
     * probabilityOfShow(2) gives 0.
     */
    @Override
    public double probabilityOfShow(int i) {
        return (i > 0) ? 0 : 1;
    }

    /**
     * Follows the same rule as probabilityOfShow, so the result is 1 only for i at or below 0.
     */
    @Override
    public double probabilityOfSend(int i) {
        return (i > 0) ? 0 : 1;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getWatchNum() {
        return watchNum;
    }

    public void setWatchNum(String watchNum) {
        this.watchNum = watchNum;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getFinanType() {
        return finanType;
    }

    public void setFinanType(int finanType) {
        this.finanType = finanType;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public int getGiftGold() {
        return giftGold;
    }

    public void setGiftGold(int giftGold) {
        this.giftGold = giftGold;
    }

    public int getUnsuportWatch() {
        return unsuportWatch;
    }

    public void setUnsuportWatch(int unsuportWatch) {
        this.unsuportWatch = unsuportWatch;
    }
}
