/*
 * Carries one gift-war update for a user and a host over the IM layer under its message tag.
 * Eleven fields travel two ways: encode and the byte[] constructor map them to and from JSON bytes
 * under decoded key names, while writeToParcel and the Parcel constructor move them in a fixed
 * order. Both paths add the base class's common data after the own fields. Show and send
 * probabilities are fixed at 1 for any level.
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

@MessageTag(value = "app:wargiftmsgcontent", flag = 3)
public class WarGiftMsgContent extends BaseContent {

    //用户id
    private String sUid;
    //当前生命值
    private int curLife;
    //当前等级
    private int curLevel;
    //top1礼金额
    private int topOneGold;
    //我的礼金额
    private int myGold;
    //礼物类型
    private int giftType;
    //主播名次
    private int anchorRank;
    //主播积分
    private int anchorTotal;

    public int getMyGold() {
        return myGold;
    }

    public int getCurLevel() {
        return curLevel;
    }

    public int getCurLife() {
        return curLife;
    }

    public int getTopOneGold() {
        return topOneGold;
    }

    public int getAnchorRank() {
        return anchorRank;
    }

    public int getAnchorTotal() {
        return anchorTotal;
    }

    public String getsUid() {
        return sUid;
    }

    public int getGiftType() {
        return giftType;
    }

    public String getStarId() {
        return starId;
    }

    public String getStarName() {
        return starName;
    }

    public String getStarLogo() {
        return starLogo;
    }

    //主播id
    private String starId;
    //主播name
    private String starName;
    //主播logo
    private String starLogo;

    public WarGiftMsgContent() {
    }

    @Override
    public byte[] encode() {
        // Each key written here must match its key in the byte[] constructor one for one, or that
        // value reads back as 0 or an empty string.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(StringDecoder.decode("", ""), sUid);
            jsonObj.put(StringDecoder.decode("", ""), curLife);
            jsonObj.put(StringDecoder.decode("", ""), curLevel);
            jsonObj.put(StringDecoder.decode("", ""), topOneGold);
            jsonObj.put(StringDecoder.decode("", ""), myGold);
            jsonObj.put(StringDecoder.decode("", ""), giftType);
            jsonObj.put(StringDecoder.decode("", ""), anchorRank);
            jsonObj.put(StringDecoder.decode("", ""), anchorTotal);
            jsonObj.put(StringDecoder.decode("", ""), starId);
            jsonObj.put(StringDecoder.decode("", ""), starName);
            jsonObj.put(StringDecoder.decode("", ""), starLogo);
            // Common data goes into the same JSON object after the own fields; a JSONException
            // above is caught and whatever was put so far is still encoded.
            writeCommonDataToJson(jsonObj);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
        try {
            // Returns null only when the decoded charset name is not supported. A null starName is
            // left out by put and read back by optString as an empty string, so null does not
            // survive the JSON round trip.
            return jsonObj.toString().getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public double probabilityOfShow(int level) {
        return 1;
    }

    @Override
    public double probabilityOfSend(int level) {
        return 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must equal the read order in the Parcel constructor; a new field has to go
        // in at the same position in both.
        ParcelUtils.writeToParcel(dest, sUid);
        ParcelUtils.writeToParcel(dest, curLife);
        ParcelUtils.writeToParcel(dest, curLevel);
        ParcelUtils.writeToParcel(dest, topOneGold);
        ParcelUtils.writeToParcel(dest, myGold);
        ParcelUtils.writeToParcel(dest, giftType);
        ParcelUtils.writeToParcel(dest, anchorRank);
        ParcelUtils.writeToParcel(dest, anchorTotal);
        ParcelUtils.writeToParcel(dest, starId);
        ParcelUtils.writeToParcel(dest, starName);
        ParcelUtils.writeToParcel(dest, starLogo);
        writeCommonDataToParcel(dest);
    }

    /**
     * 字符串构造函数
     *
     * @param data JSON 字节
     */
    public WarGiftMsgContent(byte[] data) {
        String json = null;
        try {
            // An unsupported charset is swallowed here, leaving json null.
            json = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
        }
        try {
            JSONObject jsonObj = new JSONObject(json);
            sUid = jsonObj.optString(StringDecoder.decode("", ""));
            // Missing or non-numeric values read as 0 with or without the explicit default used on
            // some lines; a numeric string such as "7" is coerced to 7.
            curLife = jsonObj.optInt(StringDecoder.decode("", ""));
            curLevel = jsonObj.optInt(StringDecoder.decode("", ""), 0);
            topOneGold = jsonObj.optInt(StringDecoder.decode("", ""), 0);
            myGold = jsonObj.optInt(StringDecoder.decode("", ""), 0);
            giftType = jsonObj.optInt(StringDecoder.decode("", ""), 0);
            anchorRank = jsonObj.optInt(StringDecoder.decode("", ""));
            anchorTotal = jsonObj.optInt(StringDecoder.decode("", ""));
            // Missing string keys read as an empty string, not null.
            starId = jsonObj.optString(StringDecoder.decode("", ""));
            starName = jsonObj.optString(StringDecoder.decode("", ""));
            starLogo = jsonObj.optString(StringDecoder.decode("", ""));
            // Common data is read last, mirroring where encode writes it.
            readCommonDataFromJson(jsonObj);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }

    /**
     * Lets Android rebuild the message from a Parcel through the Parcel constructor below.
     */
    public static final Parcelable.Creator<WarGiftMsgContent> CREATOR = new Parcelable.Creator<WarGiftMsgContent>() {
        public WarGiftMsgContent createFromParcel(Parcel source) {
            return new WarGiftMsgContent(source);
        }

        public WarGiftMsgContent[] newArray(int size) {
            return new WarGiftMsgContent[size];
        }
    };

    /**
     * Parcel 构造函数，读取顺序要与 {@link #writeToParcel(Parcel, int)} 方法中的写入顺序保持一致。
     *
     * @param in Parcel
     */
    public WarGiftMsgContent(Parcel in) {
        sUid = ParcelUtils.readFromParcel(in);
        curLife = ParcelUtils.readIntFromParcel(in);
        curLevel = ParcelUtils.readIntFromParcel(in);
        topOneGold = ParcelUtils.readIntFromParcel(in);
        myGold = ParcelUtils.readIntFromParcel(in);
        giftType = ParcelUtils.readIntFromParcel(in);
        anchorRank = ParcelUtils.readIntFromParcel(in);
        anchorTotal = ParcelUtils.readIntFromParcel(in);
        starId = ParcelUtils.readFromParcel(in);
        starName = ParcelUtils.readFromParcel(in);
        starLogo = ParcelUtils.readFromParcel(in);

        // Common data follows the eleven own fields, matching where writeCommonDataToParcel sits
        // in writeToParcel.
        readCommonDataFromParcel(in);
    }
}
