/*
 * Describes a media message from a sender (logo, name and uid) with an integer type, a media file
 * name and a vid. The io.rong library moves it either as JSON bytes, through encode and the
 * byte-array constructor, or as an Android Parcel, through writeToParcel and the Parcel
 * constructor behind CREATOR. Both decoders go through the public setters. Both formats put the
 * six own fields first and the inherited common data last. The show and send probability hooks
 * return 1 for every count.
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

@MessageTag(value = "app:chatmultimediamsgcontent", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ChatMultiMediaMsgContent extends BaseContent {
    /**
     * The sender fields default to empty strings, while type, file name and vid are set only
     * through the constructors or setters.
     */
    private String sLogo = "";
    private String sMyName = "";
    private String sUid = "";
    private int type;
    private String multiMediaFileName;
    private String vid;
    public int mCurrentCount = 0;


    public ChatMultiMediaMsgContent(String sName, String sLogo, String sCurrentUid, String multiMediaFileName, int type,
                                    String vid) {
        this.sMyName = sName;
        this.sLogo = sLogo;
        this.sUid = sCurrentUid;
        this.type = type;
        this.multiMediaFileName = multiMediaFileName;
        this.vid = vid;
    }

    @Override
    public double probabilityOfShow(int count) {
        return 1;
    }

    @Override
    public double probabilityOfSend(int count) {
        return 1;
    }

    public String getLogo() {
        return sLogo;
    }

    public void setLogo(String mimageUri) {
        this.sLogo = mimageUri;
    }

    public String getName() {
        return sMyName;
    }

    public void setName(String mName) {
        this.sMyName = mName;
    }

    public String getUid() {
        return sUid;
    }

    public void setUid(String mUid) {
        this.sUid = mUid;
    }

    public String getMultiMediaFileName() {
        return multiMediaFileName;
    }

    public void setMultiMediaFileName(String multiMediaFileName) {
        this.multiMediaFileName = multiMediaFileName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public ChatMultiMediaMsgContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // Every field uses optString or optInt, so a missing key gives an empty string or 0
            // instead of stopping the decode. Only malformed JSON skips the remaining setters and
            // the common data.
            setLogo(jsonObj.optString(StringDecoder.decode("", "")));
            setName(jsonObj.optString(StringDecoder.decode("", "")));
            setUid(jsonObj.optString(StringDecoder.decode("", "")));
            setType(jsonObj.optInt(StringDecoder.decode("", "")));

            setMultiMediaFileName(jsonObj.optString(StringDecoder.decode("", "")));
            setVid(jsonObj.optString(StringDecoder.decode("", "")));

            readCommonDataFromJson(jsonObj);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }

    @Override
    public byte[] encode() {

        JSONObject jsonObj = new JSONObject();
        try {
            // org.json removes a key whose value is null, so a null file name or vid is absent
            // from the output. The byte-array constructor's optString turns any absent key into an
            // empty string.
            jsonObj.put(StringDecoder.decode("", ""), sLogo);
            jsonObj.put(StringDecoder.decode("", ""), sMyName);
            jsonObj.put(StringDecoder.decode("", ""), sUid);
            jsonObj.put(StringDecoder.decode("", ""), type);

            jsonObj.put(StringDecoder.decode("", ""), multiMediaFileName);
            jsonObj.put(StringDecoder.decode("", ""), vid);

            writeCommonDataToJson(jsonObj);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }

        try {
            // Returns null only when the charset name from StringDecoder is unsupported; callers
            // then receive no bytes.
            return jsonObj.toString().getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The read order must match writeToParcel exactly: logo, name, uid, type, file name, vid, then
     * common data. Type is the only int and is read with readIntFromParcel to pair with the int
     * overload of writeToParcel.
     */
    public ChatMultiMediaMsgContent(Parcel in) {
        setLogo(ParcelUtils.readFromParcel(in));
        setName(ParcelUtils.readFromParcel(in));
        setUid(ParcelUtils.readFromParcel(in));
        setType(ParcelUtils.readIntFromParcel(in));

        setMultiMediaFileName(ParcelUtils.readFromParcel(in));
        setVid(ParcelUtils.readFromParcel(in));

        readCommonDataFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, sLogo);
        ParcelUtils.writeToParcel(dest, sMyName);
        ParcelUtils.writeToParcel(dest, sUid);
        ParcelUtils.writeToParcel(dest, type);

        ParcelUtils.writeToParcel(dest, multiMediaFileName);
        ParcelUtils.writeToParcel(dest, vid);

        writeCommonDataToParcel(dest);
    }

    /**
     * Android uses this Parcelable factory to rebuild instances through the Parcel constructor,
     * and to allocate typed arrays of them.
     */
    public static final Parcelable.Creator<ChatMultiMediaMsgContent> CREATOR = new Parcelable.Creator<ChatMultiMediaMsgContent>() {
        @Override
        public ChatMultiMediaMsgContent createFromParcel(Parcel source) {
            return new ChatMultiMediaMsgContent(source);
        }

        @Override
        public ChatMultiMediaMsgContent[] newArray(int size) {
            return new ChatMultiMediaMsgContent[size];
        }
    };

}
