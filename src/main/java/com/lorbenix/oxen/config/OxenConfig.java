/*
 * Has one constructor, which takes a Parcel and reads seventeen ints, four strings and two longs
 * in exactly the order that writeToParcel writes them; CREATOR calls it to rebuild the object.
 * Passing null gives an empty config. Any field added must be written and read at the same
 * position in both methods.
 */
package com.lorbenix.oxen.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The settings of a screen recording: video size, rate and codec, audio format, and the texts of
 * the capture service's notification. It travels to the capture service in its start intent.
 */
public class OxenConfig implements Parcelable {

    public int width;
    public int height;
    public int frameRate;
    public int videoBitrate;
    public int keyFrameInterval;
    public int iFrameInterval;
    public int colorFormat;
    public int imageFormat;
    public int rotation;
    public int profile;
    public int audioBitrate;
    public int sampleRate;
    public int channels;
    public int channelConfig;
    public int bitsPerSample;
    public int audioFormat;
    /**
     * 0 means none, and the capture service then uses the app's icon.
     */
    public int notificationIcon;
    /**
     * Also names the notification channel when the service first creates it; null leaves the title
     * unset and the channel name empty.
     */
    public String notificationTitle;
    /**
     * Shown as the notification's text.
     */
    public String notificationContent;
    public String taskId;
    public String streamId;
    public long timestamp;
    public long startTime;

    /** The settings read back from a parcel; with none, all are unset. */
    public OxenConfig(Parcel in) {
        if (in == null) {
            return;
        }
        // Each read takes the next value of its type, so reading one out of order shifts every
        // later field.
        width = in.readInt();
        height = in.readInt();
        frameRate = in.readInt();
        videoBitrate = in.readInt();
        keyFrameInterval = in.readInt();
        iFrameInterval = in.readInt();
        colorFormat = in.readInt();
        imageFormat = in.readInt();
        rotation = in.readInt();
        profile = in.readInt();
        audioBitrate = in.readInt();
        sampleRate = in.readInt();
        channels = in.readInt();
        channelConfig = in.readInt();
        bitsPerSample = in.readInt();
        audioFormat = in.readInt();
        notificationIcon = in.readInt();
        notificationTitle = in.readString();
        notificationContent = in.readString();
        taskId = in.readString();
        streamId = in.readString();
        timestamp = in.readLong();
        startTime = in.readLong();
    }

    /**
     * The order here is the format: the constructor reads it back field by field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(frameRate);
        dest.writeInt(videoBitrate);
        dest.writeInt(keyFrameInterval);
        dest.writeInt(iFrameInterval);
        dest.writeInt(colorFormat);
        dest.writeInt(imageFormat);
        dest.writeInt(rotation);
        dest.writeInt(profile);
        dest.writeInt(audioBitrate);
        dest.writeInt(sampleRate);
        dest.writeInt(channels);
        dest.writeInt(channelConfig);
        dest.writeInt(bitsPerSample);
        dest.writeInt(audioFormat);
        dest.writeInt(notificationIcon);
        dest.writeString(notificationTitle);
        dest.writeString(notificationContent);
        dest.writeString(taskId);
        dest.writeString(streamId);
        dest.writeLong(timestamp);
        dest.writeLong(startTime);
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    /**
     * Android finds this field by its name to rebuild parcelled configs, such as the one in the
     * capture service's start intent.
     */
    public static final Creator<OxenConfig> CREATOR = new Creator<OxenConfig>() {
        @Override
        public OxenConfig createFromParcel(Parcel in) {
            return new OxenConfig(in);
        }

        @Override
        public OxenConfig[] newArray(int size) {
            return new OxenConfig[size];
        }
    };
}
