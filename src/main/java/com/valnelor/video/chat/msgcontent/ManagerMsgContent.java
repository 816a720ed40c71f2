/*
 * Content naming a host, an admin and a video, with an integer type and an isSuper flag stored as
 * an int. It has a JSON form (encode and the byte constructor) and a Parcel form (writeToParcel,
 * the Parcel constructor and CREATOR). Each pair must keep the same seven-field order and end with
 * the base class's common data. The boolean constructor maps isSuper to 1 or 0, and getIsSuper
 * maps back by comparing with 1.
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

import app.msgtag.ProbabilityModel;
import util.strings.StringDecoder;

@MessageTag(value = "app:managermsgcontent", flag = 3)
public class ManagerMsgContent extends BaseContent implements ProbabilityModel {
    private String hostUid = "";        //主播的id
    private String hostName = "";
    private String adminUid = "";       // 管理员的id
    private String adminName = "";
    private String videoId = "";

    private int type;
    /**
     * Kept as an int so it travels as a plain number in both JSON and Parcel.
     */
    private int isSuper;

    public final static Parcelable.Creator<ManagerMsgContent> CREATOR = new Parcelable.Creator<ManagerMsgContent>() {
        public ManagerMsgContent createFromParcel(Parcel source) {
            return new ManagerMsgContent(source);
        }

        public ManagerMsgContent[] newArray(int size) {
            return new ManagerMsgContent[size];
        }
    };

    /**
     * Reads in the order writeToParcel writes. Because setIsSuper takes any int, a value such as 2
     * is kept as it is and reads as false.
     */
    public ManagerMsgContent(Parcel in) {
        setHostUid(ParcelUtils.readFromParcel(in));
        setHostName(ParcelUtils.readFromParcel(in));
        setAdminUid(ParcelUtils.readFromParcel(in));
        setAdminName(ParcelUtils.readFromParcel(in));
        setVideoId(ParcelUtils.readFromParcel(in));
        setType(ParcelUtils.readIntFromParcel(in));
        setIsSuper(ParcelUtils.readIntFromParcel(in));
        readCommonDataFromParcel(in);
    }

    /**
     * If the charset is unsupported, the error is printed and jsonStr stays null; JSON failures
     * are swallowed. Absent strings become empty and absent ints 0, so a message without the flag
     * decodes as not super.
     */
    public ManagerMsgContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            setHostUid(jsonObject.optString(StringDecoder.decode("", "")));
            setHostName(jsonObject.optString(StringDecoder.decode("", "")));
            setAdminUid(jsonObject.optString(StringDecoder.decode("", "")));
            setAdminName(jsonObject.optString(StringDecoder.decode("", "")));
            setVideoId(jsonObject.optString(StringDecoder.decode("", "")));
            setType(jsonObject.optInt(StringDecoder.decode("", "")));
            setIsSuper(jsonObject.optInt(StringDecoder.decode("", "")));
            readCommonDataFromJson(jsonObject);
        } catch (JSONException e1) {
            StringDecoder.decode("", "");
            e1.getMessage();
        }
    }

    /**
     * The parameter order differs from the field order, with isSuper before type. Example: isSuper
     * true and type 2 store isSuper 1 and type 2.
     */
    public ManagerMsgContent(String hostUid, String hostName, String adminUid, String adminName, String videoId, boolean isSuper, int type) {
        this.hostUid = hostUid;
        this.hostName = hostName;
        this.adminUid = adminUid;
        this.adminName = adminName;
        this.videoId = videoId;
        this.type = type;
        this.isSuper = isSuper ? 1 : 0;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode("", ""), hostUid);
            jsonObject.put(StringDecoder.decode("", ""), hostName);
            jsonObject.put(StringDecoder.decode("", ""), adminUid);
            jsonObject.put(StringDecoder.decode("", ""), adminName);
            jsonObject.put(StringDecoder.decode("", ""), videoId);
            jsonObject.put(StringDecoder.decode("", ""), type);
            jsonObject.put(StringDecoder.decode("", ""), isSuper);
            writeCommonDataToJson(jsonObject);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }

        try {
            return jsonObject.toString().getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Getters supply the first six values, but isSuper is written from the raw field because
        // getIsSuper returns a boolean while the Parcel constructor reads an int.
        ParcelUtils.writeToParcel(dest, getHostUid());
        ParcelUtils.writeToParcel(dest, getHostName());
        ParcelUtils.writeToParcel(dest, getAdminUid());
        ParcelUtils.writeToParcel(dest, getAdminName());
        ParcelUtils.writeToParcel(dest, getVideoId());
        ParcelUtils.writeToParcel(dest, getType());
        ParcelUtils.writeToParcel(dest, isSuper);
        writeCommonDataToParcel(dest);
    }

    public String getHostUid() {
        return hostUid;
    }

    public void setHostUid(String hostUid) {
        this.hostUid = hostUid;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getAdminUid() {
        return adminUid;
    }

    public void setAdminUid(String adminUid) {
        this.adminUid = adminUid;
    }

    public String getAdminName() {
        return adminName;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getType() {
        return type;
    }

    public void setType(int admin) {
        this.type = admin;
    }

    /**
     * Example: a stored 1 gives true, while 0 or 2 give false.
     */
    public boolean getIsSuper() {
        return isSuper == 1;
    }

    public void setIsSuper(int isSuper) {
        this.isSuper = isSuper;
    }

    @Override
    public double probabilityOfSend(int i) {
        return 1;
    }

    @Override
    public double probabilityOfShow(int i) {
        return 1;
    }
}
