/*
 * Carries nine values as a chat message payload: a user id string, current life and level, three
 * anchor counters (rank, total, total life) and a star's id, name and logo. The payload travels
 * two ways. encode and the byte[] constructor turn it into JSON bytes and back. writeToParcel and
 * the Parcel constructor copy the fields through ParcelUtils in a fixed order. On both paths the
 * base class's common data is written after this class's own fields and read back after them.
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

import util.strings.StringDecoder;

@MessageTag(value = "", flag = 3)
public class MaskGameGiftMsgContent extends BaseContent {
    private String sUid;
    private int curLife;
    private int curLevel;
    private int anchorRank;
    private int anchorTotal;
    private int anchorTotalLife;
    private String starId;
    private String starName;
    private String starLogo;

    public int getAnchorRank() {
        return anchorRank;
    }

    public int getAnchorTotal() {
        return anchorTotal;
    }

    public int getAnchorTotalLife() {
        return anchorTotalLife;
    }

    public int getCurLevel() {
        return curLevel;
    }

    public int getCurLife() {
        return curLife;
    }

    public String getStarId() {
        return starId;
    }

    public String getStarLogo() {
        return starLogo;
    }

    public String getStarName() {
        return starName;
    }

    public String getsUid() {
        return sUid;
    }

    /**
     * anchorTotalLife is the only field with a setter; every other field is filled only by the
     * byte[] or Parcel constructor.
     */
    public void setAnchorTotalLife(int anchorTotalLife) {
        this.anchorTotalLife = anchorTotalLife;
    }

    /**
     * Leaves the strings null and the ints 0, which is the state a JSON parse failure in the
     * byte[] constructor also produces.
     */
    public MaskGameGiftMsgContent() {
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            // org.json's put removes the key when the value is null, so a null string is left out
            // of the JSON; on decode it comes back as "" rather than null. Each key here must
            // equal the key read for the same field in the byte[] constructor, or that field
            // decodes as 0 or "".
            jsonObj.put(StringDecoder.decode("", ""), this.sUid);
            jsonObj.put(StringDecoder.decode("", ""), this.curLife);
            jsonObj.put(StringDecoder.decode("", ""), this.curLevel);
            jsonObj.put(StringDecoder.decode("", ""), this.anchorRank);
            jsonObj.put(StringDecoder.decode("", ""), this.anchorTotal);
            jsonObj.put(StringDecoder.decode("", ""), this.anchorTotalLife);
            jsonObj.put(StringDecoder.decode("", ""), this.starId);
            jsonObj.put(StringDecoder.decode("", ""), this.starName);
            jsonObj.put(StringDecoder.decode("", ""), this.starLogo);

            // Common base-class data is added last, into the same object, so it shares one JSON
            // document with these fields.
            writeCommonDataToJson(jsonObj);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }

        try {
            // If the charset name is rejected, encode returns null instead of bytes.
            return jsonObj.toString().getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public double probabilityOfSend(int send) {
        return 1.0D;
    }

    @Override
    public double probabilityOfShow(int show) {
        return 1.0D;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order fixes the parcel layout: one string, five ints, then three strings. The
        // Parcel constructor must read in exactly this order.
        ParcelUtils.writeToParcel(out, this.sUid);
        ParcelUtils.writeToParcel(out, this.curLife);
        ParcelUtils.writeToParcel(out, this.curLevel);
        ParcelUtils.writeToParcel(out, this.anchorRank);
        ParcelUtils.writeToParcel(out, this.anchorTotal);
        ParcelUtils.writeToParcel(out, this.anchorTotalLife);
        ParcelUtils.writeToParcel(out, this.starId);
        ParcelUtils.writeToParcel(out, this.starName);
        ParcelUtils.writeToParcel(out, this.starLogo);

        // Must stay after the own fields to match readCommonDataFromParcel, which runs last in the
        // Parcel constructor.
        writeCommonDataToParcel(out);
    }

    /**
     * Rebuilds the message from the bytes produced by encode, using the same charset name to turn
     * them back into text.
     */
    public MaskGameGiftMsgContent(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {}

        try {
            // optString and optInt do not throw, so a JSONException here comes from parsing the
            // text. In that case every field keeps its default of null or 0.
            JSONObject jsonObject = new JSONObject(jsonStr);
            this.sUid = jsonObject.optString(StringDecoder.decode("", ""));
            // optInt returns 0 for a missing or non-numeric value and converts numeric strings, so
            // "7" becomes 7.
            this.curLife = jsonObject.optInt(StringDecoder.decode("", ""));
            this.curLevel = jsonObject.optInt(StringDecoder.decode("", ""), 0);
            this.anchorRank = jsonObject.optInt(StringDecoder.decode("", ""));
            this.anchorTotal = jsonObject.optInt(StringDecoder.decode("", ""));
            this.anchorTotalLife = jsonObject.optInt(StringDecoder.decode("", ""));
            this.starId = jsonObject.optString(StringDecoder.decode("", ""));
            this.starName = jsonObject.optString(StringDecoder.decode("", ""));
            this.starLogo = jsonObject.optString(StringDecoder.decode("", ""));

            readCommonDataFromJson(jsonObject);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }

    }

    public MaskGameGiftMsgContent(Parcel in) {
        // Reads in the same sequence writeToParcel wrote: sUid, then five ints, then the three
        // star strings.
        this.sUid = ParcelUtils.readFromParcel(in);
        this.curLife = ParcelUtils.readIntFromParcel(in);
        this.curLevel = ParcelUtils.readIntFromParcel(in);
        this.anchorRank = ParcelUtils.readIntFromParcel(in);
        this.anchorTotal = ParcelUtils.readIntFromParcel(in);
        this.anchorTotalLife = ParcelUtils.readIntFromParcel(in);
        this.starId = ParcelUtils.readFromParcel(in);
        this.starName = ParcelUtils.readFromParcel(in);
        this.starLogo = ParcelUtils.readFromParcel(in);

        readCommonDataFromParcel(in);
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel; newArray returns an array of
     * nulls.
     */
    public static final Parcelable.Creator<MaskGameGiftMsgContent> CREATOR = new Parcelable.Creator() {
        @Override
        public MaskGameGiftMsgContent createFromParcel(Parcel source) {
            return new MaskGameGiftMsgContent(source);
        }

        @Override
        public MaskGameGiftMsgContent[] newArray(int size) {
            return new MaskGameGiftMsgContent[size];
        }
    };
}
