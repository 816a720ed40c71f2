/*
 * Holds a reward record made of a uid, a pk id, a nickname, two description strings and three
 * integers. encode turns these fields plus the base class's common data into JSON bytes, and the
 * byte[] constructor reverses that under the same decoded keys. writeToParcel and the Parcel
 * constructor do the same for Parcel transport. Both probability hooks return 1.0, and a local
 * boolean flag travels with neither form.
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

@MessageTag(value = "app:livepkwinreward", flag = 3)
public class RendaBexWinRewardContent extends BaseContent {

    public static final int WIN_TYPE_1 = 1;
    public static final int WIN_TYPE_3 = 3;
    public static final int WIN_TYPE_6 = 6;
    public static final int WIN_TYPE_9 = 9;

    public String uid;
    public String pkid;
    public String nickname;
    public String hostDesc;
    public String audienceDesc;
    public int type;
    public int diamonds;
    public int total;

    /**
     * Changed only through setBozhuMe and ignored by encode and writeToParcel, so a decoded copy
     * always starts at false.
     */
    private boolean nBozhuMe = false;

    public RendaBexWinRewardContent() {
    }

    /**
     * Keys come from StringDecoder.decode and must match the ones the byte[] constructor reads. If
     * a put throws, the later fields and the common data are skipped, but the partial object is
     * still serialized. An unsupported charset name makes the method return null.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(StringDecoder.decode("", ""), this.uid);
            jsonObj.put(StringDecoder.decode("", ""), this.pkid);
            jsonObj.put(StringDecoder.decode("", ""), this.nickname);
            jsonObj.put(StringDecoder.decode("", ""), this.hostDesc);
            jsonObj.put(StringDecoder.decode("", ""), this.audienceDesc);
            jsonObj.put(StringDecoder.decode("", ""), this.type);
            jsonObj.put(StringDecoder.decode("", ""), this.diamonds);
            jsonObj.put(StringDecoder.decode("", ""), this.total);

            writeCommonDataToJson(jsonObj);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
        try {
            return jsonObj.toString().getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public double probabilityOfSend(int kind) {
        return 1.0;
    }

    @Override
    public double probabilityOfShow(int kind) {
        return 1.0;
    }

    public boolean getBozhuMe() {
        return nBozhuMe;
    }

    public void setBozhuMe(boolean bozhuMe) {
        this.nBozhuMe = bozhuMe;
    }

    /**
     * Reads the five strings, then the three ints, then the common data, in exactly the order
     * writeToParcel writes them; moving any step would misread every later value.
     */
    public RendaBexWinRewardContent(Parcel in) {
        this.uid = ParcelUtils.readFromParcel(in);
        this.pkid = ParcelUtils.readFromParcel(in);
        this.nickname = ParcelUtils.readFromParcel(in);
        this.hostDesc = ParcelUtils.readFromParcel(in);
        this.audienceDesc = ParcelUtils.readFromParcel(in);
        this.type = ParcelUtils.readIntFromParcel(in);
        this.diamonds = ParcelUtils.readIntFromParcel(in);
        this.total = ParcelUtils.readIntFromParcel(in);

        readCommonDataFromParcel(in);
    }

    public static final Creator<RendaBexWinRewardContent> CREATOR = new Creator<RendaBexWinRewardContent>() {

        @Override
        public RendaBexWinRewardContent createFromParcel(Parcel in) {
            return new RendaBexWinRewardContent(in);
        }

        @Override
        public RendaBexWinRewardContent[] newArray(int size) {
            return new RendaBexWinRewardContent[size];
        }
    };

    /**
     * Decodes the bytes with the decoded charset name and parses them; missing keys give "" or 0
     * from the opt getters, and readCommonDataFromJson runs only when parsing succeeds.
     */
    public RendaBexWinRewardContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            this.uid = jsonObj.optString(StringDecoder.decode("", ""));
            this.pkid = jsonObj.optString(StringDecoder.decode("", ""));
            this.nickname = jsonObj.optString(StringDecoder.decode("", ""));
            this.hostDesc = jsonObj.optString(StringDecoder.decode("", ""));
            this.audienceDesc = jsonObj.optString(StringDecoder.decode("", ""));
            this.type = jsonObj.optInt(StringDecoder.decode("", ""));
            this.diamonds = jsonObj.optInt(StringDecoder.decode("", ""));
            this.total = jsonObj.optInt(StringDecoder.decode("", ""));

            readCommonDataFromJson(jsonObj);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The ParcelUtils overloads choose a string or int write from the argument type, and the
     * common data goes last to match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.uid);
        ParcelUtils.writeToParcel(dest, this.pkid);
        ParcelUtils.writeToParcel(dest, this.nickname);
        ParcelUtils.writeToParcel(dest, this.hostDesc);
        ParcelUtils.writeToParcel(dest, this.audienceDesc);
        ParcelUtils.writeToParcel(dest, this.type);
        ParcelUtils.writeToParcel(dest, this.diamonds);
        ParcelUtils.writeToParcel(dest, this.total);

        writeCommonDataToParcel(dest);
    }

    /**
     * Lists only uid, type, pkid, diamonds and total, leaving out nickname and both description
     * strings.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", ""))
                .append(uid).append('\'');
        sb.append(StringDecoder.decode("", ""))
                .append(type);
        sb.append(StringDecoder.decode("", ""))
                .append(pkid);
        sb.append(StringDecoder.decode("", ""))
                .append(diamonds);
        sb.append(StringDecoder.decode("", ""))
                .append(total);
        sb.append('}');
        return sb.toString();
    }
}
