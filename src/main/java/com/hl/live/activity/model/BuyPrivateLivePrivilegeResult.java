/*
 * Holds the outcome of buying a private live privilege: a status, an expiry time, a count and a
 * type. fromJson fills the fields from a server JSON object. The Parcelable methods let the result
 * move between Android components, so writeToParcel and the Parcel constructor must keep the same
 * field order: status, expireTime, count, type.
 */
package com.hl.live.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

import util.strings.StringDecoder;

import org.json.JSONObject;

/**
 * 购买私密直播特权结果
 */
public class BuyPrivateLivePrivilegeResult implements Parcelable {

    public int status;

    public long expireTime;

    public int count;

    public int type;

    public BuyPrivateLivePrivilegeResult() {
    }

    /**
     * 解析
     */
    public static BuyPrivateLivePrivilegeResult fromJson(JSONObject buyPrivilegeJson) {
        // A new result is returned even for null input, so callers never receive null; in that
        // case every field stays 0.
        BuyPrivateLivePrivilegeResult result = new BuyPrivateLivePrivilegeResult();
        if (buyPrivilegeJson != null) {
            // optInt and optLong return 0 when a key is absent or not numeric, so missing fields
            // read as 0 instead of throwing.
            result.status = buyPrivilegeJson.optInt(StringDecoder.decode("", ""));
            result.expireTime = buyPrivilegeJson.optLong(StringDecoder.decode("", ""));
            result.count = buyPrivilegeJson.optInt(StringDecoder.decode("", ""));
            result.type = buyPrivilegeJson.optInt(StringDecoder.decode("", ""));
        }
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeLong(this.expireTime);
        dest.writeInt(this.count);
        dest.writeInt(this.type);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; changing one side alone would read
     * the long into int slots and corrupt every value after it.
     */
    public BuyPrivateLivePrivilegeResult(Parcel in) {
        this.status = in.readInt();
        this.expireTime = in.readLong();
        this.count = in.readInt();
        this.type = in.readInt();
    }

    public static final Creator<BuyPrivateLivePrivilegeResult> CREATOR = new Creator<BuyPrivateLivePrivilegeResult>() {
        @Override
        public BuyPrivateLivePrivilegeResult createFromParcel(Parcel source) {
            return new BuyPrivateLivePrivilegeResult(source);
        }

        @Override
        public BuyPrivateLivePrivilegeResult[] newArray(int size) {
            return new BuyPrivateLivePrivilegeResult[size];
        }
    };
}
