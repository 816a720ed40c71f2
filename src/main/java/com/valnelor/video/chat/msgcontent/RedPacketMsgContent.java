/*
 * Carries a red-packet chat message through the Rong IM layer. The message holds a packet id, an
 * effect code, the sender's id, nickname and logo URL, and a per-mille value, plus the common data
 * handled by BaseContent. The fields travel two ways: as JSON bytes through encode and the byte[]
 * constructor, and through a Parcel through writeToParcel and the Parcel constructor, which
 * CREATOR calls. Both paths handle the class's own fields first and the common data last, and each
 * reader must follow its writer's order exactly.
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

@MessageTag(value = "app:redpacketmsgcontent", flag = 3)
public class RedPacketMsgContent extends BaseContent {

    /**
     * Android rebuilds instances through this creator, which hands the Parcel to the Parcel
     * constructor, so that constructor and writeToParcel must change together.
     */
    public static final Parcelable.Creator<RedPacketMsgContent> CREATOR = new Parcelable.Creator() {
        public RedPacketMsgContent createFromParcel(Parcel source) {
            return new RedPacketMsgContent(source);
        }

        public RedPacketMsgContent[] newArray(int size) {
            return new RedPacketMsgContent[size];
        }
    };

    private String packetId;
    private int effect;
    private String mUserId;
    private String mUserNickname;
    private String mUserLogoUrl;
    private int mPermill;

    /**
     * Reads in the exact order writeToParcel writes: packet id, effect, user id, nickname, logo
     * URL, per-mille, then common data; a mismatch would shift every later value.
     */
    public RedPacketMsgContent(Parcel in) {
        this.packetId = ParcelUtils.readFromParcel(in);
        this.effect = ParcelUtils.readIntFromParcel(in);
        this.mUserId = ParcelUtils.readFromParcel(in);
        this.mUserNickname = ParcelUtils.readFromParcel(in);
        this.mUserLogoUrl = ParcelUtils.readFromParcel(in);
        this.mPermill = ParcelUtils.readIntFromParcel(in);
        this.readCommonDataFromParcel(in);
    }

    public RedPacketMsgContent(byte[] data) {
        String jsonStr = null;

        try {
            // The charset name comes from StringDecoder; if it is unsupported the exception is
            // only printed and jsonStr stays null.
            jsonStr = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // optString with an empty default turns a missing key into an empty string instead of
            // an exception, so one absent field does not stop the rest from loading.
            this.packetId = jsonObj.optString(StringDecoder.decode("", ""), "");
            this.effect = jsonObj.optInt(StringDecoder.decode("", ""));
            this.mUserId = jsonObj.optString(StringDecoder.decode("", ""), "");
            this.mUserNickname = jsonObj.optString(StringDecoder.decode("", ""), "");
            this.mUserLogoUrl = jsonObj.optString(StringDecoder.decode("", ""), "");
            // Unlike effect, which falls back to 0, a missing per-mille falls back to 1000; JSON
            // carrying only a packet id decodes to effect 0 and per-mille 1000.
            this.mPermill = jsonObj.optInt(StringDecoder.decode("", ""), 1000);
            // Common data is read after the class's own fields, mirroring encode, which writes it
            // last.
            this.readCommonDataFromJson(jsonObj);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put(StringDecoder.decode("", ""), getPacketId());
            jsonObj.put(StringDecoder.decode("", ""), getEffect());
            jsonObj.put(StringDecoder.decode("", ""), getmUserId());
            jsonObj.put(StringDecoder.decode("", ""), getmUserNickname());
            jsonObj.put(StringDecoder.decode("", ""), getmUserLogoUrl());
            jsonObj.put(StringDecoder.decode("", ""), getmPermill());
            this.writeCommonDataToJson(jsonObj);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
        try {
            return jsonObj.toString().getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when the charset from StringDecoder is unsupported, in which case callers
        // get null instead of bytes.
        return null;
    }

    @Override
    public double probabilityOfSend(int pvCount) {
        return 1.0;
    }

    @Override
    public double probabilityOfShow(int pvCount) {
        return 1.0;
    }

    public int getEffect() {
        return effect;
    }

    public String getPacketId() {
        return packetId;
    }

    public int getmPermill() {
        return mPermill;
    }

    public String getmUserId() {
        return mUserId;
    }

    public String getmUserLogoUrl() {
        return mUserLogoUrl;
    }

    public String getmUserNickname() {
        return mUserNickname;
    }

    public void setEffect(int effect) {
        this.effect = effect;
    }

    public void setPacketId(String packetId) {
        this.packetId = packetId;
    }

    public void setmPermill(int mPermill) {
        this.mPermill = mPermill;
    }

    public void setmUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    public void setmUserLogoUrl(String mUserLogoUrl) {
        this.mUserLogoUrl = mUserLogoUrl;
    }

    public void setmUserNickname(String mUserNickname) {
        this.mUserNickname = mUserNickname;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Must mirror the Parcel constructor; the ints go through the int overload, which the
        // constructor reads back with readIntFromParcel.
        ParcelUtils.writeToParcel(dest, getPacketId());
        ParcelUtils.writeToParcel(dest, getEffect());
        ParcelUtils.writeToParcel(dest, getmUserId());
        ParcelUtils.writeToParcel(dest, getmUserNickname());
        ParcelUtils.writeToParcel(dest, getmUserLogoUrl());
        ParcelUtils.writeToParcel(dest, getmPermill());
        this.writeCommonDataToParcel(dest);
    }
}
