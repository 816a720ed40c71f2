/*
 * Holds one strike record (type, value, message and a uid) and moves it across component
 * boundaries as a Parcelable. writeToParcel and the Parcel constructor use the plain Parcel int
 * and string calls in matching order, and CREATOR rebuilds instances from that stream.
 */
package com.hl.game.pk.rendabex.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.dispatch.ChatHelper;

import util.strings.StringDecoder;

public class PKStrikeInfoData implements Parcelable {

    public int strikeType;
    public int strikeValue;
    public String strikeMessage;
    public String uid;

    /**
     * The order here mirrors writeToParcel: two ints, then two strings. A mismatch would shift
     * every later field.
     */
    public PKStrikeInfoData(Parcel in) {
        strikeType = in.readInt();
        strikeValue = in.readInt();
        strikeMessage = in.readString();
        uid = in.readString();
    }

    /**
     * The no-arg constructor leaves the ints at 0 and the strings null until the caller assigns
     * the public fields.
     */
    public PKStrikeInfoData() {
    }

    public static final Creator<PKStrikeInfoData> CREATOR = new Creator<PKStrikeInfoData>() {
        @Override
        public PKStrikeInfoData createFromParcel(Parcel in) {
            return new PKStrikeInfoData(in);
        }

        @Override
        public PKStrikeInfoData[] newArray(int size) {
            return new PKStrikeInfoData[size];
        }
    };

    @Override
    public String toString() {
        StringBuilder params = new StringBuilder("");
        params.append(StringDecoder.decode("", ""));
        twitter4j.c_2.r(params, strikeType, "", "");
        twitter4j.c_2.r(params, strikeValue, "", "");
        return ChatHelper.appendStringAndChars(params, strikeMessage, '\'', '}');
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(strikeType);
        dest.writeInt(strikeValue);
        dest.writeString(strikeMessage);
        dest.writeString(uid);
    }
}
