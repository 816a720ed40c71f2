/*
 * Carries a PK "play again" reply as IM message content: a video id, a user's id, nickname and
 * head image, four counters and a verified flag, plus the inherited common data. The same nine
 * fields travel two ways. writeToParcel and the Parcel constructor move them through a Parcel in
 * matching order, while encode and the byte-array constructor move them as JSON text bytes.
 * CREATOR plugs the Parcel constructor into Android's Parcelable machinery, and the getters and
 * setters expose each field without any checks.
 */
package com.hl.game.pk.rendabex.message;

import android.os.Parcel;

import com.tallavik.immsgmodel.BaseContent;

import util.strings.StringDecoder;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @category 再来一局拒绝IM消息
 */
@MessageTag(value = "app:livepkretryrejectmsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class RendaBexPlayAgainFaildContent extends BaseContent {

    /**
     * These nine fields are the whole payload, so a new field has to be added to writeToParcel,
     * the Parcel constructor, encode and the byte-array constructor to survive both transports.
     */
    private String vid;
    private String uid;
    private String nickname;
    private String headurl;
    private int level;
    private int sex;
    private int diamonds;
    private int watchnum;
    private int is_verified;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly, because a
        // Parcel carries no field names: four strings, then five ints, then the inherited
        // common-data block last.
        ParcelUtils.writeToParcel(dest, vid);
        ParcelUtils.writeToParcel(dest, uid);
        ParcelUtils.writeToParcel(dest, nickname);
        ParcelUtils.writeToParcel(dest, headurl);
        ParcelUtils.writeToParcel(dest, level);
        ParcelUtils.writeToParcel(dest, sex);
        ParcelUtils.writeToParcel(dest, diamonds);
        ParcelUtils.writeToParcel(dest, watchnum);
        ParcelUtils.writeToParcel(dest, is_verified);
        writeCommonDataToParcel(dest);
    }

    /**
     * Rebuilds an instance from a Parcel made by writeToParcel, reading each value positionally in
     * the same order; swapping two reads of the same type would silently exchange their values.
     */
    public RendaBexPlayAgainFaildContent(Parcel in) {
        vid = ParcelUtils.readFromParcel(in);
        uid = ParcelUtils.readFromParcel(in);
        nickname = ParcelUtils.readFromParcel(in);
        headurl = ParcelUtils.readFromParcel(in);
        level = ParcelUtils.readIntFromParcel(in);
        sex = ParcelUtils.readIntFromParcel(in);
        diamonds = ParcelUtils.readIntFromParcel(in);
        watchnum = ParcelUtils.readIntFromParcel(in);
        is_verified = ParcelUtils.readIntFromParcel(in);
        readCommonDataFromParcel(in);
    }

    /**
     * Android calls createFromParcel to recreate the content from a Parcel; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<RendaBexPlayAgainFaildContent> CREATOR = new Creator() {
        @Override
        public RendaBexPlayAgainFaildContent createFromParcel(Parcel source) {
            return new RendaBexPlayAgainFaildContent(source);
        }

        @Override
        public RendaBexPlayAgainFaildContent[] newArray(int size) {
            return new RendaBexPlayAgainFaildContent[size];
        }
    };

    /**
     * Leaves the strings null and the ints zero until setters fill them.
     */
    public RendaBexPlayAgainFaildContent() {

    }

    /**
     * A missing key falls back to optString's empty string or optInt's zero, so input {} gives
     * empty strings and all-zero ints. A JSONException stops parsing at the failing step and skips
     * the common data; if it comes from new JSONObject because the text is malformed, every field
     * keeps its default.
     */
    public RendaBexPlayAgainFaildContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e1) {
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            vid = jsonObject.optString(StringDecoder.decode("", ""));
            uid = jsonObject.optString(StringDecoder.decode("", ""));
            nickname = jsonObject.optString(StringDecoder.decode("", ""));
            headurl = jsonObject.optString(StringDecoder.decode("", ""));
            level = jsonObject.optInt(StringDecoder.decode("", ""));
            sex = jsonObject.optInt(StringDecoder.decode("", ""));
            diamonds = jsonObject.optInt(StringDecoder.decode("", ""));
            watchnum = jsonObject.optInt(StringDecoder.decode("", ""));
            is_verified =  jsonObject.optInt(StringDecoder.decode("", ""));
            readCommonDataFromJson(jsonObject);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }


    /**
     * Puts the nine fields and the common data into one JSON object and returns its text as bytes
     * in the decoded charset. A null string field is left out, because JSONObject.put with a null
     * value removes the key, and the decoder then reads it back as an empty string. If a put
     * throws, the keys added before it are still encoded. The method returns null only when the
     * charset name is unsupported.
     */
    @Override
    public byte[] encode() {
        JSONObject pkRetryMsg = new JSONObject();
        try {
            pkRetryMsg.put(StringDecoder.decode("", ""), vid);
            pkRetryMsg.put(StringDecoder.decode("", ""), uid);
            pkRetryMsg.put(StringDecoder.decode("", ""), nickname);
            pkRetryMsg.put(StringDecoder.decode("", ""), headurl);
            pkRetryMsg.put(StringDecoder.decode("", ""), level);
            pkRetryMsg.put(StringDecoder.decode("", ""), sex);
            pkRetryMsg.put(StringDecoder.decode("", ""), diamonds);
            pkRetryMsg.put(StringDecoder.decode("", ""), watchnum);
            pkRetryMsg.put(StringDecoder.decode("", ""), is_verified);
            writeCommonDataToJson(pkRetryMsg);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
        try {
            return pkRetryMsg.toString().getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Both probabilities are fixed at 1 whatever flag is passed.
     */
    @Override
    public double probabilityOfSend(int flag) {

        return 1;
    }

    @Override
    public double probabilityOfShow(int flag) {
        return 1;
    }


    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        twitter4j.c_2.A(builder, vid, '\'', "", "");
        twitter4j.c_2.A(builder, uid, '\'', "", "");
        twitter4j.c_2.A(builder, nickname, '\'', "", "");
        twitter4j.c_2.A(builder, headurl, '\'', "", "");
        twitter4j.c_2.r(builder, level, "", "");
        twitter4j.c_2.r(builder, sex, "", "");
        twitter4j.c_2.r(builder, diamonds, "", "");
        return androidx.appcompat.widget.c_2.n(builder, watchnum, '}');
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getDiamonds() {
        return diamonds;
    }

    public void setDiamonds(int diamonds) {
        this.diamonds = diamonds;
    }

    public int getWatchnum() {
        return watchnum;
    }

    public void setWatchnum(int watchnum) {
        this.watchnum = watchnum;
    }

    public int getIs_verified() {
        return is_verified;
    }

    public void setIs_verified(int is_verified) {
        this.is_verified = is_verified;
    }
}
