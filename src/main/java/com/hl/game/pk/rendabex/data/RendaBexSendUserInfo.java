/*
 * Holds a sender's seven profile strings and converts them to and from JSON and Parcel. fromJson
 * copies each field from a JSON object and returns null for null input, and toJson writes the
 * fields back. writeToParcel and the Parcel constructor move the same seven strings through
 * ParcelUtils in one fixed order that both must share.
 */
package com.hl.game.pk.rendabex.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.dispatch.ChatHelper;

import util.strings.StringDecoder;

import io.rong.common.ParcelUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RendaBexSendUserInfo implements Parcelable {

    /**
     * createFromParcel delegates to the Parcel constructor, whose read order must match
     * writeToParcel.
     */
    public static final Creator<RendaBexSendUserInfo> CREATOR = new Creator() {
        public RendaBexSendUserInfo createFromParcel(Parcel source) {
            return new RendaBexSendUserInfo(source);
        }

        public RendaBexSendUserInfo[] newArray(int size) {
            return new RendaBexSendUserInfo[size];
        }
    };
    public String avatarUrl;
    public String city;
    public String country;
    public String nickname;
    public String province;
    public String signature;
    public String uid;

    public RendaBexSendUserInfo() {
    }

    /**
     * Missing keys become empty strings through optString rather than null, so a parsed instance
     * has no null fields.
     */
    public static RendaBexSendUserInfo fromJson(JSONObject paramJObject) {
        RendaBexSendUserInfo rendaBexSendUserInfo = null;
        if (paramJObject != null) {
            rendaBexSendUserInfo = new RendaBexSendUserInfo();
            rendaBexSendUserInfo.uid = paramJObject.optString(StringDecoder.decode("", ""));
            rendaBexSendUserInfo.nickname = paramJObject.optString(StringDecoder.decode("", ""));
            rendaBexSendUserInfo.avatarUrl = paramJObject.optString(StringDecoder.decode("", ""));
            rendaBexSendUserInfo.country = paramJObject.optString(StringDecoder.decode("", ""));
            rendaBexSendUserInfo.city = paramJObject.optString(StringDecoder.decode("", ""));
            rendaBexSendUserInfo.province = paramJObject.optString(StringDecoder.decode("", ""));
            rendaBexSendUserInfo.signature = paramJObject.optString(StringDecoder.decode("", ""));
        }
        return rendaBexSendUserInfo;
    }

    /**
     * Null fields are left out: putOpt skips null values, and put with null removes the key, so
     * only set fields appear in the result.
     */
    public JSONObject toJson() {
        JSONObject jSendUserInfo = new JSONObject();
        try {
            jSendUserInfo.putOpt(StringDecoder.decode("", ""), this.uid).putOpt(StringDecoder.decode("", ""), this.nickname).putOpt(StringDecoder.decode("", ""), this.avatarUrl).putOpt(StringDecoder.decode("", ""), this.country)
                    .putOpt(StringDecoder.decode("", ""), this.city)
                    .putOpt(StringDecoder.decode("", ""), this.province)
                    .put(StringDecoder.decode("", ""), this.signature);
        } catch (JSONException e) {
            // The exception is only logged, and the partly filled object is still returned.
            e.printStackTrace();
        }
        return jSendUserInfo;
    }

    /**
     * Quotes each string field with single quotes and closes with a brace.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", ""));
        twitter4j.c_2.A(sb, this.uid, '\'', "", "");
        twitter4j.c_2.A(sb, this.nickname, '\'', "", "");
        twitter4j.c_2.A(sb, this.avatarUrl, '\'', "", "");
        twitter4j.c_2.A(sb, this.country, '\'', "", "");
        twitter4j.c_2.A(sb, this.city, '\'', "", "");
        twitter4j.c_2.A(sb, this.province, '\'', "", "");
        return ChatHelper.appendStringAndChars(sb, this.signature, '\'', '}');
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes uid, nickname, avatarUrl, country, city, province and signature in this order; the
     * Parcel constructor reads them back positionally.
     */
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.uid);
        ParcelUtils.writeToParcel(dest, this.nickname);
        ParcelUtils.writeToParcel(dest, this.avatarUrl);
        ParcelUtils.writeToParcel(dest, this.country);
        ParcelUtils.writeToParcel(dest, this.city);
        ParcelUtils.writeToParcel(dest, this.province);
        ParcelUtils.writeToParcel(dest, this.signature);
    }

    /**
     * Reads the seven strings in writeToParcel's order; swapping any two would silently exchange
     * their values.
     */
    public RendaBexSendUserInfo(Parcel in) {
        this.uid = ParcelUtils.readFromParcel(in);
        this.nickname = ParcelUtils.readFromParcel(in);
        this.avatarUrl = ParcelUtils.readFromParcel(in);
        this.country = ParcelUtils.readFromParcel(in);
        this.city = ParcelUtils.readFromParcel(in);
        this.province = ParcelUtils.readFromParcel(in);
        this.signature = ParcelUtils.readFromParcel(in);
    }
}
