/*
 * Carries a gift-war refresh for one host under its message tag: the host's id, rank, total and a
 * crash flag. encode and the byte[] constructor move these four fields to and from JSON bytes
 * under decoded key names; writeToParcel and the Parcel constructor move them in a fixed order.
 * Each path places the base class's common data after the own fields. Show and send probabilities
 * are 1 for any level, and a further constructor sets the four fields directly.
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

@MessageTag(value = "app:warrefreshmsgcontent", flag = 3)
public class WarRefreshMsgContent extends BaseContent {

    //主播Id
    private String anchorId;
    //主播排名
    private int anchorRank;
    //主播积分
    private int anchorTotal;
    //崩溃标记
    private int hasCrash;

    public int getAnchorTotal() {
        return anchorTotal;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public int getAnchorRank() {
        return anchorRank;
    }

    public int getHasCrash() {
        return hasCrash;
    }

    public WarRefreshMsgContent() {
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // Keys must match those read in the byte[] constructor; a null anchorId is dropped by
            // put and reads back as an empty string.
            jsonObj.put(StringDecoder.decode("", ""), anchorId);
            jsonObj.put(StringDecoder.decode("", ""), anchorRank);
            jsonObj.put(StringDecoder.decode("", ""), anchorTotal);
            jsonObj.put(StringDecoder.decode("", ""), hasCrash);
            // Common data shares the JSON object; a JSONException above is caught and the JSON
            // built so far is still encoded.
            writeCommonDataToJson(jsonObj);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
        try {
            // Null is returned only when the decoded charset name is not supported.
            return jsonObj.toString().getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public double probabilityOfShow(int level) {
        // Fixed at 1 regardless of level, as is probabilityOfSend.
        return 1;
    }

    @Override
    public double probabilityOfSend(int level) {
        return 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must stay id, rank, total, crash flag, then common data, exactly as the Parcel
        // constructor reads it.
        ParcelUtils.writeToParcel(dest, anchorId);
        ParcelUtils.writeToParcel(dest, anchorRank);
        ParcelUtils.writeToParcel(dest, anchorTotal);
        ParcelUtils.writeToParcel(dest, hasCrash);
        writeCommonDataToParcel(dest);
    }

    /**
     * 字符串构造函数
     *
     * @param data JSON 字节
     */
    public WarRefreshMsgContent(byte[] data) {
        String json = null;
        try {
            // An unsupported charset is swallowed here, leaving json null.
            json = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
        }
        try {
            JSONObject jsonObj = new JSONObject(json);
            anchorId = jsonObj.optString(StringDecoder.decode("", ""));
            // Absent or non-numeric values read as 0, so a message carrying no crash flag decodes
            // with hasCrash 0.
            anchorRank = jsonObj.optInt(StringDecoder.decode("", ""));
            anchorTotal = jsonObj.optInt(StringDecoder.decode("", ""));
            hasCrash = jsonObj.optInt(StringDecoder.decode("", ""));
            // Common data is read last, mirroring encode.
            readCommonDataFromJson(jsonObj);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }

    public static final Parcelable.Creator<WarRefreshMsgContent> CREATOR = new Parcelable.Creator<WarRefreshMsgContent>() {
        public WarRefreshMsgContent createFromParcel(Parcel source) {
            return new WarRefreshMsgContent(source);
        }

        public WarRefreshMsgContent[] newArray(int size) {
            return new WarRefreshMsgContent[size];
        }
    };

    /**
     * Parcel 构造函数，读取顺序要与 {@link #writeToParcel(Parcel, int)} 方法中的写入顺序保持一致。
     *
     * @param in Parcel
     */
    public WarRefreshMsgContent(Parcel in) {
        anchorId = ParcelUtils.readFromParcel(in);
        anchorRank = ParcelUtils.readIntFromParcel(in);
        anchorTotal = ParcelUtils.readIntFromParcel(in);
        hasCrash = ParcelUtils.readIntFromParcel(in);
        readCommonDataFromParcel(in);
    }

    /**
     * Builds a refresh from known values without going through JSON or a Parcel; only the four own
     * fields are assigned.
     */
    public WarRefreshMsgContent(String anchorId, int anchorRank,
                                int anchorTotal, int hasCrash, String starId,
                                String startName, String starLogo) {
        this.anchorId = anchorId;
        this.anchorRank = anchorRank;
        this.anchorTotal = anchorTotal;
        this.hasCrash = hasCrash;
    }
}
