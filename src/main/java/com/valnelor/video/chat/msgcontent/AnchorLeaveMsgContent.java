/*
 * Chat message content that carries an int status and four strings: message, user name, user id
 * and vid. encode writes them as JSON with the common base fields, and the byte[] constructor
 * reads them back with strict getters plus an optional nested user-info object. writeToParcel and
 * the Parcel constructor exchange the five values and then the common data in one fixed order.
 * Send and show probabilities are fixed at 1.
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

@MessageTag(value = "app:anchorleavemsgcontent", flag = 3)
public class AnchorLeaveMsgContent extends BaseContent {

    /**
     * 主播离开信息
     */


    private int status ;
    /**
     * Unlike the other strings, message gets no empty default, so it stays null until something
     * sets it.
     */
    private String message ;
    private String sUName;
    private String sUid;
    private String sVid;

    public AnchorLeaveMsgContent(int status, String message, String sUName, String sUid, String sVid) {
        // status defaults to -1 and the strings to empty, and then the arguments overwrite all of
        // them.
        this.status = -1;
        this.sUName = "";
        this.sUid = "";
        this.sVid = "";
        this.status = status;
        this.message = message;
        this.sUName = sUName;
        this.sUid = sUid;
        this.sVid = sVid;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode("", ""), this.status);
            jsonObject.put(StringDecoder.decode("", ""), this.message);
            jsonObject.put(StringDecoder.decode("", ""), this.sUName);
            jsonObject.put(StringDecoder.decode("", ""), this.sUid);
            jsonObject.put(StringDecoder.decode("", ""), this.sVid);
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
     * getInt and getString throw JSONException on a missing key, so parsing stops at the first
     * absent field. For example, JSON with status 2 and no message key leaves status 2, message
     * null, the other strings empty, and neither user info nor common data read. If the status key
     * itself is missing, status stays -1.
     */
    public AnchorLeaveMsgContent(byte[] bytes) {
        this.status = -1;
        this.sUName = "";
        this.sUid = "";
        this.sVid = "";
        String str = null;
        try {
            str = new String(bytes, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
        }
        try {
            JSONObject jsonObject = new JSONObject(str);
            setStatus(jsonObject.getInt(StringDecoder.decode("", "")));
            setMessage(jsonObject.getString(StringDecoder.decode("", "")));
            setsUName(jsonObject.getString(StringDecoder.decode("", "")));
            setsUid(jsonObject.getString(StringDecoder.decode("", "")));
            setsVid(jsonObject.getString(StringDecoder.decode("", "")));
            // User info is optional. Only when its key is present is the nested object converted
            // with parseJsonToUserInfo and stored with setUserInfo, and the common data is read
            // after that.
            if (jsonObject.has(StringDecoder.decode("", ""))) {
                setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject(StringDecoder.decode("", ""))));
            }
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
        ParcelUtils.writeToParcel(parcel, Integer.valueOf(this.status));
        ParcelUtils.writeToParcel(parcel, this.message);
        ParcelUtils.writeToParcel(parcel, this.sUName);
        ParcelUtils.writeToParcel(parcel, this.sUid);
        ParcelUtils.writeToParcel(parcel, this.sVid);
        writeCommonDataToParcel(parcel);
    }


    /**
     * Android rebuilds instances through the Parcel constructor; newArray returns a typed array.
     */
    public static final Parcelable.Creator<AnchorLeaveMsgContent> CREATOR = new Parcelable.Creator() {
        public Object createFromParcel(Parcel parcel) {
            return new AnchorLeaveMsgContent(parcel);
        }

        public Object[] newArray(int i) {
            return new AnchorLeaveMsgContent[i];
        }
    };

    public AnchorLeaveMsgContent(Parcel parcel) {
        this.status = -1;
        this.sUName = "";
        this.sUid = "";
        this.sVid = "";
        // The defaults set just above are overwritten by values read back in write order, starting
        // with the int status.
        setStatus(ParcelUtils.readIntFromParcel(parcel));
        setMessage(ParcelUtils.readFromParcel(parcel));
        setsUName(ParcelUtils.readFromParcel(parcel));
        setsUid(ParcelUtils.readFromParcel(parcel));
        setsVid(ParcelUtils.readFromParcel(parcel));
        readCommonDataFromParcel(parcel);
    }


    public int getStatus() {
        return this.status;
    }

    public void setStatus(int i) {
        this.status = i;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String str) {
        this.message = str;
    }

    public String getsUName() {
        return this.sUName;
    }

    public void setsUName(String str) {
        this.sUName = str;
    }

    public String getsUid() {
        return this.sUid;
    }

    public void setsUid(String str) {
        this.sUid = str;
    }

    public String getsVid() {
        return this.sVid;
    }

    public void setsVid(String str) {
        this.sVid = str;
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
