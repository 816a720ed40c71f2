/*
 * Chat message content that carries four user strings (an admin uid and name, a target uid and
 * name), a vid string, and two ints, type and role. encode writes the seven values as JSON and
 * then adds the common base fields, and the byte[] constructor reads them back. writeToParcel and
 * the Parcel constructor exchange the same seven values and then the common data in one fixed
 * order. Getters and setters expose each field, and send and show probabilities are fixed at 1.
 */
package com.valnelor.video.chat.msgcontent;

import android.os.Parcel;
import android.os.Parcelable;

import com.tallavik.immsgmodel.BaseContent;

import util.strings.StringDecoder;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:adminforbidmsgcontent", flag = 3)
public class AdminForbidMsgContent extends BaseContent {

    /**
     * 禁言信息
     */

    private String adminUid;
    private String adminName;
    private String forbidUid;
    private String forbidName;
    private String vid;
    private int type;
    private int role;


    /**
     * String fields start empty and are then overwritten by the arguments, so passing null yields
     * null. type and role have no default, because the arguments always set them.
     */
    public AdminForbidMsgContent(String adminUid, String adminName, String forbidUid, String forbidName, String vid, int type, int role) {
        this.adminUid = "";
        this.adminName = "";
        this.forbidUid = "";
        this.forbidName = "";
        this.vid = "";
        this.adminUid = adminUid;
        this.adminName = adminName;
        this.forbidUid = forbidUid;
        this.forbidName = forbidName;
        this.vid = vid;
        this.type = type;
        this.role = role;
    }

    @Override
    public byte[] encode() {

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(StringDecoder.decode("", ""), this.adminUid);
            jsonObject.put(StringDecoder.decode("", ""), this.adminName);
            jsonObject.put(StringDecoder.decode("", ""), this.forbidUid);
            jsonObject.put(StringDecoder.decode("", ""), this.forbidName);
            jsonObject.put(StringDecoder.decode("", ""), this.vid);
            jsonObject.put(StringDecoder.decode("", ""), this.type);
            jsonObject.put(StringDecoder.decode("", ""), this.role);
            writeCommonDataToJson(jsonObject);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }

        try {
            byte[] bytes = jsonObject.toString().getBytes(StringDecoder.decode("", ""));
            return bytes;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decoding is lenient: optString gives an empty string and optInt gives 0 for a missing key.
     * For example, JSON that holds every key except the role key yields role 0, and the other
     * fields decode normally. A JSONException from the JSONObject constructor stops everything
     * before any setter runs.
     */
    public AdminForbidMsgContent(byte[] bytes) {
        this.adminUid = "";
        this.adminName = "";
        this.forbidUid = "";
        this.forbidName = "";
        this.vid = "";
        String str;
        try {
            str = new String(bytes, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            str = null;
        }

        try {
            JSONObject jsonObject = new JSONObject(str);
            this.setAdminUid(jsonObject.optString(StringDecoder.decode("", "")));
            this.setAdminName(jsonObject.optString(StringDecoder.decode("", "")));
            this.setForbidUid(jsonObject.optString(StringDecoder.decode("", "")));
            this.setForbidName(jsonObject.optString(StringDecoder.decode("", "")));
            this.setVid(jsonObject.optString(StringDecoder.decode("", "")));
            this.setType(jsonObject.optInt(StringDecoder.decode("", "")));
            this.setRole(jsonObject.optInt(StringDecoder.decode("", "")));
            readCommonDataFromJson(jsonObject);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        ParcelUtils.writeToParcel(parcel, this.adminUid);
        ParcelUtils.writeToParcel(parcel, this.adminName);
        ParcelUtils.writeToParcel(parcel, this.forbidUid);
        ParcelUtils.writeToParcel(parcel, this.forbidName);
        ParcelUtils.writeToParcel(parcel, this.vid);
        ParcelUtils.writeToParcel(parcel, Integer.valueOf(this.type));
        ParcelUtils.writeToParcel(parcel, Integer.valueOf(this.role));
        writeCommonDataToParcel(parcel);
    }


    /**
     * Android rebuilds instances through the Parcel constructor; newArray returns a typed array.
     */
    public static final Parcelable.Creator<AdminForbidMsgContent> CREATOR = new Parcelable.Creator() {
        public Object createFromParcel(Parcel parcel) {
            return new AdminForbidMsgContent(parcel);
        }

        public Object[] newArray(int i) {
            return new AdminForbidMsgContent[i];
        }
    };

    /**
     * Empty defaults come first, and then each value is read in the order writeToParcel wrote it.
     */
    public AdminForbidMsgContent(Parcel parcel) {
        this.adminUid = "";
        this.adminName = "";
        this.forbidUid = "";
        this.forbidName = "";
        this.vid = "";
        setAdminUid(ParcelUtils.readFromParcel(parcel));
        setAdminName(ParcelUtils.readFromParcel(parcel));
        setForbidUid(ParcelUtils.readFromParcel(parcel));
        setForbidName(ParcelUtils.readFromParcel(parcel));
        setVid(ParcelUtils.readFromParcel(parcel));
        setType(ParcelUtils.readIntFromParcel(parcel));
        setRole(ParcelUtils.readIntFromParcel(parcel));
        readCommonDataFromParcel(parcel);
    }


    public String getAdminUid() {
        return this.adminUid;
    }

    public void setAdminUid(String str) {
        this.adminUid = str;
    }

    public String getAdminName() {
        return this.adminName;
    }

    public void setAdminName(String str) {
        this.adminName = str;
    }

    public String getForbidUid() {
        return this.forbidUid;
    }

    public void setForbidUid(String str) {
        this.forbidUid = str;
    }

    public String getForbidName() {
        return this.forbidName;
    }

    public void setForbidName(String str) {
        this.forbidName = str;
    }

    public String getVid() {
        return this.vid;
    }

    public void setVid(String str) {
        this.vid = str;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int i) {
        this.type = i;
    }

    public int getRole() {
        return this.role;
    }

    public void setRole(int i) {
        this.role = i;
    }


    @Override
    public double probabilityOfSend(int i) {
        return 1.0d;
    }

    @Override
    public double probabilityOfShow(int i) {
        return 1.0d;
    }
}
