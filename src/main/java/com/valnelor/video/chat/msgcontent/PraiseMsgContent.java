/*
 * Carries a praise chat message with a name, a logo, a count, a color, an isFirst int and an id.
 * Like the praise-count message, it converts to and from JSON bytes through encode and the byte[]
 * constructor, and to and from a Parcel through writeToParcel and the Parcel constructor, in the
 * fixed order logo, name, count, color, isFirst, id, then the BaseContent common data. Its
 * probabilityOfSend grows with lastMsgSend instead of staying at 1.0.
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

/**
 * Flag 16 is MessageTag.STATUS in the Rong IM library, used for messages that are not stored or
 * counted.
 */
@MessageTag(flag = 16, value = "app:praisemsgcontent")
public class PraiseMsgContent extends BaseContent {
    /**
     * Android rebuilds instances from a Parcel through this creator, which calls the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<PraiseMsgContent> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new PraiseMsgContent(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new PraiseMsgContent[size];
        }
    };
    private int ccount;
    private int color;
    /**
     * Held as an int rather than a boolean in the fields, the JSON and the parcel, so any int
     * value passes through unchanged.
     */
    private int isFirst;
    private String sId;
    private String sLogo = "";
    private String sMyName = "";

    public PraiseMsgContent(String _name, String _logo, int _count, int _color, int isFirst, String sId) {
        this.sMyName = _name;
        this.sLogo = _logo;
        this.ccount = _count;
        this.color = _color;
        this.isFirst = isFirst;
        this.sId = sId;
    }

    /**
     * Must read in the same order writeToParcel writes. Adding a field means inserting it at the
     * same spot on both sides, before the common data.
     */
    public PraiseMsgContent(Parcel in) {
        setLogo(ParcelUtils.readFromParcel(in));
        setName(ParcelUtils.readFromParcel(in));
        setCount(ParcelUtils.readIntFromParcel(in));
        setColor(ParcelUtils.readIntFromParcel(in));
        setFirst(ParcelUtils.readIntFromParcel(in));
        setId(ParcelUtils.readFromParcel(in));
        readCommonDataFromParcel(in);
    }

    @Override
    public byte[] encode() {
        JSONObject jsonContent = new JSONObject();
        try {
            jsonContent.put(StringDecoder.decode("", ""), this.sLogo);
            jsonContent.put(StringDecoder.decode("", ""), this.sMyName);
            jsonContent.put(StringDecoder.decode("", ""), this.ccount);
            jsonContent.put(StringDecoder.decode("", ""), this.color);
            jsonContent.put(StringDecoder.decode("", ""), this.isFirst);
            jsonContent.put(StringDecoder.decode("", ""), this.sId);
            writeCommonDataToJson(jsonContent);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
        try {
            return jsonContent.toString().getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public double probabilityOfShow(int glance) {
        // Any positive glance gives 0.0; 0 or a negative value gives 1.0.
        if (glance > 0) {
            return 0.0d;
        }
        return 1.0d;
    }

    @Override
    public double probabilityOfSend(int lastMsgSend) {
        // Zero or negative input always gives 1.0.
        if (lastMsgSend <= 0) {
            return 1.0d;
        }
        // Scales linearly, so 10000 maps to exactly 1.0.
        double prob = ((double) lastMsgSend) * 1.0E-4d;
        // Below 10000 the value is quartered: 2000 gives 0.2 / 4 = 0.05, and 9999 gives about
        // 0.25. From 10000 up the value is returned unquartered, so 10000 gives 1.0 and 20000
        // gives 2.0.
        if (lastMsgSend < 10000) {
            return prob / 4.0d;
        }
        return prob;
    }

    public String getLogo() {
        return this.sLogo;
    }

    public String getName() {
        return this.sMyName;
    }

    public int getCount() {
        return this.ccount;
    }

    public int getColor() {
        return this.color;
    }

    public int getFirst() {
        return this.isFirst;
    }

    public String getId() {
        return this.sId;
    }

    public void setLogo(String name) {
        this.sLogo = name;
    }

    public void setName(String logo) {
        this.sMyName = logo;
    }

    public void setCount(int count) {
        this.ccount = count;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setFirst(int isFirst) {
        this.isFirst = isFirst;
    }

    public void setId(String id) {
        this.sId = id;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeToParcel(parcel, this.sLogo);
        ParcelUtils.writeToParcel(parcel, this.sMyName);
        ParcelUtils.writeToParcel(parcel, Integer.valueOf(this.ccount));
        ParcelUtils.writeToParcel(parcel, Integer.valueOf(this.color));
        ParcelUtils.writeToParcel(parcel, Integer.valueOf(this.isFirst));
        ParcelUtils.writeToParcel(parcel, this.sId);
        writeCommonDataToParcel(parcel);
    }

    /**
     * Decodes data with the charset name from StringDecoder, then reads the six fields in encode's
     * order. A parse JSONException is caught, leaving an empty logo and name, 0 for count, color
     * and isFirst, and a null id.
     */
    public PraiseMsgContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonPayload = new JSONObject(jsonStr);
            setLogo(jsonPayload.optString(StringDecoder.decode("", "")));
            setName(jsonPayload.optString(StringDecoder.decode("", "")));
            setCount(jsonPayload.optInt(StringDecoder.decode("", "")));
            setColor(jsonPayload.optInt(StringDecoder.decode("", "")));
            // optInt gives 0 when the key is missing, so an absent isFirst reads as 0.
            setFirst(jsonPayload.optInt(StringDecoder.decode("", "")));
            setId(jsonPayload.optString(StringDecoder.decode("", "")));
            readCommonDataFromJson(jsonPayload);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }
}
