/*
 * Holds five fields for a call-control message: a type, a host id, a user id, an isself flag and a
 * call type. encode and the byte[] constructor map these fields to and from JSON keyed by decoded
 * names, with the base class handling the common fields. writeToParcel and the Parcel constructor
 * do the same for Android parcels. Any change to the field set has to be mirrored in all four
 * places.
 */
package com.valnelor.video.chat.vcall.sevencontrol.msg;

import android.os.Parcel;
import android.os.Parcelable;

import com.tallavik.immsgmodel.BaseContent;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import util.strings.StringDecoder;

@MessageTag(value = "app:sevenvallmutecontent", flag = 3)
public class SevenUserMuteMsgContent extends BaseContent {

    private int type;
    private String hostid;
    private String uid;
    private int isself;
    private int vcalltype;

    public int getType() {
        return this.type;
    }

    public String getHostid() {
        return this.hostid;
    }

    public String getUid() {
        return this.uid;
    }

    public int getIsself() {
        return this.isself;
    }

    public int getVcalltype() {
        return this.vcalltype;
    }

    public void setHostid(String str) {
        this.hostid = str;
    }

    public void setIsself(int i) {
        this.isself = i;
    }

    public void setType(int i) {
        this.type = i;
    }

    public void setUid(String str) {
        this.uid = str;
    }

    public void setVcalltype(int i) {
        this.vcalltype = i;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is common data, then type, hostid, uid, isself and vcalltype. The
     * Parcel constructor reads in exactly this order, and the ints are boxed for ParcelUtils.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        writeCommonDataToParcel(parcel);
        ParcelUtils.writeToParcel(parcel, Integer.valueOf(this.type));
        ParcelUtils.writeToParcel(parcel, this.hostid);
        ParcelUtils.writeToParcel(parcel, this.uid);
        ParcelUtils.writeToParcel(parcel, Integer.valueOf(this.isself));
        ParcelUtils.writeToParcel(parcel, Integer.valueOf(this.vcalltype));
    }

    public SevenUserMuteMsgContent(Parcel parcel) {
        readCommonDataFromParcel(parcel);
        this.type = ParcelUtils.readIntFromParcel(parcel);
        this.hostid = ParcelUtils.readFromParcel(parcel);
        this.uid = ParcelUtils.readFromParcel(parcel);
        this.isself = ParcelUtils.readIntFromParcel(parcel);
        this.vcalltype = ParcelUtils.readIntFromParcel(parcel);
    }

    /**
     * Keys absent from the JSON give 0 for the ints and an empty string for the two ids. If the
     * text is not valid JSON, the exception is swallowed and the fields keep their defaults, 0 and
     * null.
     */
    public SevenUserMuteMsgContent(byte[] bArr) {
        String jsonStr = null;
        try {
            jsonStr = new String(bArr, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException ex) {

        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            readCommonDataFromJson(jsonObject);
            this.type = jsonObject.optInt(StringDecoder.decode("", ""));
            this.hostid = jsonObject.optString(StringDecoder.decode("", ""), "");
            this.uid = jsonObject.optString(StringDecoder.decode("", ""), "");
            this.isself = jsonObject.optInt(StringDecoder.decode("", ""));
            this.vcalltype = jsonObject.optInt(StringDecoder.decode("", ""));
        } catch (JSONException exception) {
            StringDecoder.decode("", "");
            exception.getMessage();
        }
    }

    /**
     * A JSONException while filling the object is swallowed, so the fields written before it are
     * still sent. Putting a null hostid or uid drops that key, which the byte[] constructor then
     * reads back as an empty string; for example, a null hostid encodes without its key and
     * decodes as empty.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            writeCommonDataToJson(jsonObject);
            jsonObject.put(StringDecoder.decode("", ""), this.type);
            jsonObject.put(StringDecoder.decode("", ""), this.hostid);
            jsonObject.put(StringDecoder.decode("", ""), this.uid);
            jsonObject.put(StringDecoder.decode("", ""), this.isself);
            jsonObject.put(StringDecoder.decode("", ""), this.vcalltype);
        } catch (JSONException exception) {
            StringDecoder.decode("", "");
            exception.getMessage();
        }

        // Returns null only when the charset name is rejected.
        try {
            return jsonObject.toString().getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Lists the five fields in declaration order and closes with '}'.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", ""));
        twitter4j.c_2.r(sb, this.type, "", "");
        twitter4j.c_2.A(sb, this.hostid, '\'', "", "");
        twitter4j.c_2.A(sb, this.uid, '\'', "", "");
        twitter4j.c_2.r(sb, this.isself, "", "");
        return androidx.appcompat.widget.c_2.n(sb, this.vcalltype, '}');
    }

    /**
     * Both probabilities are 1.0 whatever the argument.
     */
    @Override
    public double probabilityOfShow(int isLocalStoreMessage) {
        return 1.0d;
    }

    @Override
    public double probabilityOfSend(int isLocalStoreMessage) {
        return 1.0d;
    }

    public static final Parcelable.Creator<SevenUserMuteMsgContent> CREATOR = new Parcelable.Creator<SevenUserMuteMsgContent>() {
        @Override
        public SevenUserMuteMsgContent createFromParcel(Parcel source) {
            return new SevenUserMuteMsgContent(source);
        }

        @Override
        public SevenUserMuteMsgContent[] newArray(int size) {
            return new SevenUserMuteMsgContent[size];
        }
    };
}
