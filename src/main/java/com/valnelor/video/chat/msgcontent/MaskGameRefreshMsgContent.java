/*
 * Carries one anchor's standing as a chat message payload: an id, a rank, a total and a level,
 * plus a star's id, name and logo. The all-argument constructor is the only way besides decoding
 * to set the fields, and there are no setters, so a built instance is fixed until it is
 * re-decoded. encode and the byte[] constructor convert the fields to and from JSON bytes.
 * writeToParcel and the Parcel constructor convert them to and from a Parcel. Both paths place the
 * base class's common data after the seven fields.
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
public class MaskGameRefreshMsgContent extends BaseContent {
    private String anchorId;
    private int anchorRank;
    private int anchorTotal;
    private int anchorLevel;
    private String starId;
    private String starName;
    private String starLogo;

    public String getAnchorId() {
        return anchorId;
    }

    public int getAnchorRank() {
        return anchorRank;
    }

    public int getAnchorTotal() {
        return anchorTotal;
    }

    public int getAnchorLevel() {
        return anchorLevel;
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


    /**
     * Leaves the strings null and the ints 0; if encoded in that state, the JSON holds only the
     * three ints and the common data.
     */
    public MaskGameRefreshMsgContent() {
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            // put drops the key when the value is null, so a null anchorId or star string is
            // absent from the output and decodes as "". Keys must match those read in the byte[]
            // constructor.
            jsonObj.put(StringDecoder.decode("", ""), this.anchorId);
            jsonObj.put(StringDecoder.decode("", ""), this.anchorRank);
            jsonObj.put(StringDecoder.decode("", ""), this.anchorTotal);
            jsonObj.put(StringDecoder.decode("", ""), this.anchorLevel);
            jsonObj.put(StringDecoder.decode("", ""), this.starId);
            jsonObj.put(StringDecoder.decode("", ""), this.starName);
            jsonObj.put(StringDecoder.decode("", ""), this.starLogo);

            // Common base-class data is added to the same JSON object after the seven fields.
            writeCommonDataToJson(jsonObj);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }

        try {
            // Returns null if the charset name is not supported.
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
        // The parcel layout is one string, three ints, then three strings. The Parcel constructor
        // reads them back in this exact order.
        ParcelUtils.writeToParcel(out, this.anchorId);
        ParcelUtils.writeToParcel(out, this.anchorRank);
        ParcelUtils.writeToParcel(out, this.anchorTotal);
        ParcelUtils.writeToParcel(out, this.anchorLevel);
        ParcelUtils.writeToParcel(out, this.starId);
        ParcelUtils.writeToParcel(out, this.starName);
        ParcelUtils.writeToParcel(out, this.starLogo);

        // Must remain last to match readCommonDataFromParcel at the end of the Parcel constructor.
        writeCommonDataToParcel(out);
    }

    public MaskGameRefreshMsgContent(byte[] data) {
        String jsonStr = null;

        try {
            // Uses the charset name that encode used to produce the bytes.
            jsonStr = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {}

        try {
            // optInt and optString never throw, so a JSONException comes from parsing; then all
            // seven fields stay null or 0.
            JSONObject jsonObject = new JSONObject(jsonStr);
            // optString gives "" for a missing key, so an anchorId that was null when encoded
            // comes back as "".
            this.anchorId = jsonObject.optString(StringDecoder.decode("", ""));
            // A missing or non-numeric value yields 0, while a numeric string such as "3" converts
            // to 3.
            this.anchorRank = jsonObject.optInt(StringDecoder.decode("", ""));
            this.anchorTotal = jsonObject.optInt(StringDecoder.decode("", ""));
            this.anchorLevel = jsonObject.optInt(StringDecoder.decode("", ""));
            this.starId = jsonObject.optString(StringDecoder.decode("", ""));
            this.starName = jsonObject.optString(StringDecoder.decode("", ""));
            this.starLogo = jsonObject.optString(StringDecoder.decode("", ""));

            readCommonDataFromJson(jsonObject);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }

    }

    public MaskGameRefreshMsgContent(Parcel in) {
        // Mirrors writeToParcel's order: anchorId, rank, total, level, then the three star
        // strings, then the common data.
        this.anchorId = ParcelUtils.readFromParcel(in);
        this.anchorRank = ParcelUtils.readIntFromParcel(in);
        this.anchorTotal = ParcelUtils.readIntFromParcel(in);
        this.anchorLevel = ParcelUtils.readIntFromParcel(in);
        this.starId = ParcelUtils.readFromParcel(in);
        this.starName = ParcelUtils.readFromParcel(in);
        this.starLogo = ParcelUtils.readFromParcel(in);

        readCommonDataFromParcel(in);
    }

    /**
     * Creator that Android uses to rebuild instances from a Parcel; newArray returns an array of
     * nulls.
     */
    public static final Parcelable.Creator<MaskGameRefreshMsgContent> CREATOR = new Parcelable.Creator() {
        @Override
        public MaskGameRefreshMsgContent createFromParcel(Parcel source) {
            return new MaskGameRefreshMsgContent(source);
        }

        @Override
        public MaskGameRefreshMsgContent[] newArray(int size) {
            return new MaskGameRefreshMsgContent[size];
        }
    };

    /**
     * Assigns each argument as given, with no checks. Null strings are stored as null and later
     * left out of the JSON by encode.
     */
    public MaskGameRefreshMsgContent(String anchorId, int anchorRank, int anchorTotal, int anchorLevel, String starId, String starName, String starLogo) {
        this.anchorId = anchorId;
        this.anchorRank = anchorRank;
        this.anchorTotal = anchorTotal;
        this.anchorLevel = anchorLevel;
        this.starId = starId;
        this.starName = starName;
        this.starLogo = starLogo;
    }
}
