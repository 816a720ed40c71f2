/*
 * Holds five values (title, timestamp, level, message, count) and carries them either as JSON text
 * from toJson or through an Android Parcel. writeToParcel and the Parcel constructor handle the
 * fields in one shared order, title, timestamp, level, count, message, and CREATOR rebuilds
 * instances through that constructor, so both must change together.
 */
package com.hl.user.nvip.bean;

import android.os.Parcel;
import android.os.Parcelable;

import util.strings.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class NobilityDialogInfoBean implements Parcelable{

    public String title;
    public long timestamp;
    public String level;
    public String message;
    public int count;

    /**
     * Puts every field into a JSONObject under a key from StringDecoder and returns its text. A
     * field still null is left out, because JSONObject.put with a null value removes the key. If
     * put throws JSONException, the catch falls through and the method returns an empty string.
     */
    public String toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode("", ""), message);
            json.put(StringDecoder.decode("", ""), timestamp);
            json.put(StringDecoder.decode("", ""), title);
            json.put(StringDecoder.decode("", ""), level);
            json.put(StringDecoder.decode("", ""), count);
            return json.toString();
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
        return "";
    }


    /**
     * Leaves both strings null and the numbers 0 until a caller assigns them.
     */
    public NobilityDialogInfoBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeLong(this.timestamp);
        dest.writeString(this.level);
        dest.writeInt(this.count);
        dest.writeString(this.message);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. Reading count before timestamp would take an
     * int from the bytes of the long and shift every later field.
     */
    public NobilityDialogInfoBean(Parcel in) {
        this.title = in.readString();
        this.timestamp = in.readLong();
        this.level = in.readString();
        this.count = in.readInt();
        this.message = in.readString();
    }

    public static final Parcelable.Creator<NobilityDialogInfoBean> CREATOR = new Parcelable.Creator<NobilityDialogInfoBean>() {
        @Override
        public NobilityDialogInfoBean createFromParcel(Parcel source) {
            return new NobilityDialogInfoBean(source);
        }

        @Override
        public NobilityDialogInfoBean[] newArray(int size) {
            return new NobilityDialogInfoBean[size];
        }
    };
}
