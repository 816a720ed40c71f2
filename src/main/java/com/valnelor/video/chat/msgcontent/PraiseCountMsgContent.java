/*
 * Carries a praise-count chat message: a name, a logo, a count, an int flag in nBozhuMe and an id.
 * It converts the message to and from JSON bytes through encode and the byte[] constructor, and to
 * and from an Android Parcel through writeToParcel and the Parcel constructor. Each pair handles
 * the fields in the same order, logo, name, count, flag, id, followed by the common data handled
 * by BaseContent.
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
 * Flag 16 is MessageTag.STATUS in the Rong IM library, the setting for messages that are neither
 * stored nor counted.
 */
@MessageTag(flag = 16, value = "app:praisecountmsgcontent")
public class PraiseCountMsgContent extends BaseContent {
    /**
     * Android uses CREATOR to rebuild instances from a Parcel through the Parcel constructor;
     * newArray only allocates a typed array.
     */
    public static final Parcelable.Creator<PraiseCountMsgContent> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new PraiseCountMsgContent(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new PraiseCountMsgContent[size];
        }
    };
    private int ccount;
    /**
     * optInt also yields 0 when the key is missing, so an absent flag decodes the same as an
     * explicit 0.
     */
    private int nBozhuMe = 0;
    private String sId;
    /**
     * Every constructor replaces these empty-string defaults. The five-argument constructor stores
     * its arguments as given, null included.
     */
    private String sLogo = "";
    private String sMyName = "";

    public PraiseCountMsgContent(String _name, String _logo, int _count, int _bozhu, String sId) {
        this.sMyName = _name;
        this.sLogo = _logo;
        this.ccount = _count;
        this.nBozhuMe = _bozhu;
        this.sId = sId;
    }

    /**
     * Reads in exactly the order writeToParcel writes. Moving one read shifts every value after it
     * into the wrong field.
     */
    public PraiseCountMsgContent(Parcel in) {
        setLogo(ParcelUtils.readFromParcel(in));
        setName(ParcelUtils.readFromParcel(in));
        setCount(ParcelUtils.readIntFromParcel(in));
        setIsbozhu(ParcelUtils.readIntFromParcel(in));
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
            jsonContent.put(StringDecoder.decode("", ""), this.nBozhuMe);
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
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public double probabilityOfShow(int glance) {
        if (glance > 0) {
            return 0.0d;
        }
        return 1.0d;
    }

    @Override
    public double probabilityOfSend(int lastMsgSend) {
        return 1.0d;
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

    public void setId(String id) {
        this.sId = id;
    }

    public int getIsbozhu() {
        return this.nBozhuMe;
    }

    public void setIsbozhu(int bozhu) {
        this.nBozhuMe = bozhu;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeToParcel(parcel, this.sLogo);
        ParcelUtils.writeToParcel(parcel, this.sMyName);
        ParcelUtils.writeToParcel(parcel, Integer.valueOf(this.ccount));
        ParcelUtils.writeToParcel(parcel, Integer.valueOf(this.nBozhuMe));
        ParcelUtils.writeToParcel(parcel, this.sId);
        writeCommonDataToParcel(parcel);
    }

    /**
     * Decodes data with the charset name from StringDecoder, then reads the fields in the order
     * encode writes them. Malformed JSON is caught, leaving an empty logo and name, a count and
     * flag of 0, and a null id.
     */
    public PraiseCountMsgContent(byte[] data) {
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
            // optInt gives 0 for a missing or non-numeric count.
            setCount(jsonPayload.optInt(StringDecoder.decode("", "")));
            setIsbozhu(jsonPayload.optInt(StringDecoder.decode("", "")));
            setId(jsonPayload.optString(StringDecoder.decode("", "")));
            readCommonDataFromJson(jsonPayload);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }
}
