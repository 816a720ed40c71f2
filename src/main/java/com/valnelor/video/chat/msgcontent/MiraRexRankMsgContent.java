/*
 * Carries a ranking message with a user's id, name, avatar, fan rank and gap. It converts that
 * message to and from JSON bytes through encode() and the byte[] constructor. It also converts it
 * to and from an Android Parcel through writeToParcel() and the Parcel constructor, which CREATOR
 * calls. Each path handles the five own fields first and then passes the same JSONObject or Parcel
 * to the BaseContent common-data helpers, so common data always follows the own fields. Both
 * probability overrides return 1.0 only when the count passed in is zero or less.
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

@MessageTag(value = "app:topfansrankmsgcontentv2", flag = 3)
public class MiraRexRankMsgContent extends BaseContent {
    /**
     * These public fields are read and written directly by the getters, setters and both codecs.
     * fansRank and gap stay 0 when nothing sets them.
     */
    public String uid;
    public String uname;
    public String avatar;
    public int    fansRank;
    public int    gap;

    public String getAvatar() {
        return avatar;
    }

    public int getFansRank() {
        return fansRank;
    }

    public int getGap() {
        return gap;
    }

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public MiraRexRankMsgContent() {
    }

    public MiraRexRankMsgContent(String uid, String uname, String avatar,
            int fansRank, int gap) {
        this.uid = uid;
        this.uname = uname;
        this.avatar = avatar;
        this.fansRank = fansRank;
        this.gap = gap;
    }

    /**
     * Decodes bytes produced by encode(). The bytes become a string using the charset name from
     * StringDecoder. Each field is then read with getString or getInt, which throw JSONException
     * on a missing key or an unconvertible value. When that happens, the catch skips that field,
     * every later field and the common data, so they keep their defaults.
     */
    public MiraRexRankMsgContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            setUid(jsonObject.getString(StringDecoder.decode("", "")));
            setUname(jsonObject.getString(StringDecoder.decode("", "")));
            setAvatar(jsonObject.getString(StringDecoder.decode("", "")));
            setFansRank(jsonObject.getInt(StringDecoder.decode("", "")));
            setGap(jsonObject.getInt(StringDecoder.decode("", "")));
            readCommonDataFromJson(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets Parcel unmarshalling rebuild the object through the Parcel constructor. newArray only
     * allocates the array, so every slot starts null.
     */
    public static final Parcelable.Creator<MiraRexRankMsgContent> CREATOR = new Parcelable.Creator() {

        @Override
        public MiraRexRankMsgContent createFromParcel(Parcel source) {
            return new MiraRexRankMsgContent(source);
        }

        @Override
        public MiraRexRankMsgContent[] newArray(int size) {
            return new MiraRexRankMsgContent[size];
        }
    };

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setFansRank(int fansRank) {
        this.fansRank = fansRank;
    }

    public void setGap(int gap) {
        this.gap = gap;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    /**
     * Puts the five fields and then the common data into one JSONObject, and turns its text into
     * bytes with the StringDecoder charset name. It returns null only when that charset is
     * unsupported. A JSONException during put leaves only the keys added before it.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode("", ""), uid);
            jsonObject.put(StringDecoder.decode("", ""), uname);
            jsonObject.put(StringDecoder.decode("", ""), avatar);
            jsonObject.put(StringDecoder.decode("", ""), fansRank);
            jsonObject.put(StringDecoder.decode("", ""), gap);
            writeCommonDataToJson(jsonObject);
        } catch (JSONException e) {
            new StringBuilder().append(StringDecoder.decode("", "")).append(e.getMessage()).toString();
        }
        try {
            return jsonObject.toString().getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order (uid, uname, avatar, fansRank, gap, then common data) must match the read
     * order in the Parcel constructor, or values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, uid);
        ParcelUtils.writeToParcel(dest, uname);
        ParcelUtils.writeToParcel(dest, avatar);
        ParcelUtils.writeToParcel(dest, fansRank);
        ParcelUtils.writeToParcel(dest, gap);
        writeCommonDataToParcel(dest);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote, using readIntFromParcel for the two
     * ints.
     */
    public MiraRexRankMsgContent(Parcel source) {
        this.setUid(ParcelUtils.readFromParcel(source));
        this.setUname(ParcelUtils.readFromParcel(source));
        this.setAvatar(ParcelUtils.readFromParcel(source));
        this.setFansRank(ParcelUtils.readIntFromParcel(source));
        this.setGap(ParcelUtils.readIntFromParcel(source));
        readCommonDataFromParcel(source);
    }

    /**
     * Returns 1.0 when totalCnt is 0 or negative and 0.0 otherwise. For example, totalCnt 0 gives
     * 1.0 and totalCnt 2 gives 0.0.
     */
    @Override
    public double probabilityOfShow(int totalCnt) {
        return totalCnt > 0 ? 0.0d : 1.0d;
    }

    /**
     * Uses the same rule as probabilityOfShow, so both give the same answer for any count.
     */
    @Override
    public double probabilityOfSend(int totalCnt) {
        return totalCnt > 0 ? 0.0d : 1.0d;
    }
}
