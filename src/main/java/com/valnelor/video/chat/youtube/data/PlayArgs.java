/*
 * Carries the arguments for one video playback (index, id, title, live and autoplay flags, and
 * size) between JSON text, a Parcel and a display string. fromJson reads the two flags as JSON
 * booleans, while fromLegacyJson reads them as integers where only 1 means true. Both return null
 * instead of throwing when parsing fails. toJson writes the booleans back in the fromJson form.
 * writeToParcel and the Parcel constructor share one field order, which CREATOR relies on to
 * rebuild instances.
 */
package com.valnelor.video.chat.youtube.data;

import android.os.Parcel;
import android.os.Parcelable;

import util.strings.StringDecoder;

import app.vcall.ninebeam.VcallUtils;

import org.json.JSONObject;

public class PlayArgs implements Parcelable {

    public int videoIndex;

    public String videoId;

    public String title;

    public boolean live;

    public boolean autoPlay;

    public int width;

    public int height;

    /**
     * Any failure (unparsable text, a missing key or a value of the wrong type) is caught and
     * becomes a null return, so callers must null-check the result.
     */
    public static PlayArgs fromJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            PlayArgs args = new PlayArgs();

            args.videoIndex = jsonObject.getInt(StringDecoder.decode("", ""));
            args.videoId = jsonObject.getString(StringDecoder.decode("", ""));
            args.title = jsonObject.getString(StringDecoder.decode("", ""));
            args.live = jsonObject.getBoolean(StringDecoder.decode("", ""));
            args.autoPlay = jsonObject.getBoolean(StringDecoder.decode("", ""));
            args.width = jsonObject.getInt(StringDecoder.decode("", ""));
            args.height = jsonObject.getInt(StringDecoder.decode("", ""));
            return args;
        } catch (Exception e) {
            return null;
        }
    }

    public static PlayArgs fromLegacyJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            PlayArgs args = new PlayArgs();

            args.videoIndex = jsonObject.getInt(StringDecoder.decode("", ""));
            args.videoId = jsonObject.getString(StringDecoder.decode("", ""));
            args.title = jsonObject.getString(StringDecoder.decode("", ""));
            // In the legacy form the flags are integers and only exactly 1 maps to true, so 0, 2
            // and -1 all give false.
            args.live = jsonObject.getInt(StringDecoder.decode("", "")) == 1;
            args.autoPlay = jsonObject.getInt(StringDecoder.decode("", "")) == 1;
            args.width = jsonObject.getInt(StringDecoder.decode("", ""));
            args.height = jsonObject.getInt(StringDecoder.decode("", ""));
            return args;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Any exception while building the object gives null rather than a partial string.
     */
    public String toJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode("", ""), videoIndex);
            jsonObject.put(StringDecoder.decode("", ""), videoId);
            jsonObject.put(StringDecoder.decode("", ""), title);
            // The flags are written as JSON booleans, so this output can be read back by fromJson
            // but not by fromLegacyJson, which calls getInt on these keys.
            jsonObject.put(StringDecoder.decode("", ""), live);
            jsonObject.put(StringDecoder.decode("", ""), autoPlay);
            jsonObject.put(StringDecoder.decode("", ""), width);
            jsonObject.put(StringDecoder.decode("", ""), height);

            return jsonObject.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Neither fromJson nor fromLegacyJson parses this output.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        twitter4j.c_2.r(builder, videoIndex, "", "");
        twitter4j.c_2.A(builder, videoId, '\'', "", "");
        twitter4j.c_2.A(builder, title, '\'', "", "");
        VcallUtils.appendBoolean(builder, live, "", "");
        VcallUtils.appendBoolean(builder, autoPlay, "", "");
        twitter4j.c_2.r(builder, width, "", "");
        return androidx.appcompat.widget.c_2.n(builder, height, '}');
    }

    @Override
    public int describeContents() {
        // Returns 0 because every field is a primitive or a String, so no file descriptors are
        // carried.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.videoIndex);
        dest.writeString(this.videoId);
        dest.writeString(this.title);
        // Each flag is written as a single byte, 1 or 0, and the constructor reads any nonzero
        // byte as true.
        dest.writeByte((byte) (this.live ? 1 : 0));
        dest.writeByte((byte) (this.autoPlay ? 1 : 0));
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    public PlayArgs() {
    }

    /**
     * Fields are read in exactly the order writeToParcel wrote them. Reordering either side shifts
     * every later field.
     */
    public PlayArgs(Parcel in) {
        this.videoIndex = in.readInt();
        this.videoId = in.readString();
        this.title = in.readString();
        this.live = in.readByte() != 0;
        this.autoPlay = in.readByte() != 0;
        this.width = in.readInt();
        this.height = in.readInt();
    }

    /**
     * The Parcelable contract requires this to rebuild instances, one at a time or as arrays.
     */
    public static final Parcelable.Creator<PlayArgs> CREATOR = new Parcelable.Creator<PlayArgs>() {
        @Override
        public PlayArgs createFromParcel(Parcel source) {
            return new PlayArgs(source);
        }

        @Override
        public PlayArgs[] newArray(int size) {
            return new PlayArgs[size];
        }
    };
}
