/*
 * A Parcelable chat message record holding target and sender ids, text content, extra strings,
 * codes for direction, type, status and send state, timestamps and version numbers. Most string
 * fields start as empty strings, but ext starts as null. writeToParcel and the Parcel constructor
 * share a fixed order that differs from the declaration order: senderId comes first and targetId
 * comes near the end. Editing one of them without the other shifts every later value. toString
 * assembles a key/value dump through ChatHelper.
 */
package com.hl.letter.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.dispatch.ChatHelper;
import app.strings.StringLookup;

public class BaseMessage implements Parcelable {

    /**
     * The empty-string defaults hold only for messages built with the no-arg constructor.
     * readString can restore null if null was written.
     */
    public String targetId = "";
    public String senderId = "";
    public String content = "";
    public String extra = "";
    public String extra1 = "";
    public String extra2 = "";
    public int direction;
    public int msgType;
    public int status;
    public long sentTime;
    public long receivedTime;
    public int channel;
    public int sendState;
    public int version;
    public int miniVersion;
    /**
     * Unlike the other strings, ext defaults to null, and toString passes it as it stands.
     */
    public String ext;
    public int sourceType;
    // The stored row's flag column (MessageDao2: 1 when the message starts a new time block).
    public int flag;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Fields are appended one by one with their keys, and strings are quoted with single
        // quotes. The dump ends with ext and a closing brace.
        StringBuilder builder = new StringBuilder();
        builder.append(StringLookup.lookup("", ""));
        ChatHelper.appendStringCharAndKey(builder, targetId, '\'', "", "");
        ChatHelper.appendStringCharAndKey(builder, senderId, '\'', "", "");
        ChatHelper.appendStringCharAndKey(builder, content, '\'', "", "");
        ChatHelper.appendStringCharAndKey(builder, extra, '\'', "", "");
        ChatHelper.appendIntAndKey(builder, direction, "", "");
        ChatHelper.appendIntAndKey(builder, msgType, "", "");
        ChatHelper.appendIntAndKey(builder, status, "", "");
        ChatHelper.appendLongAndKey(builder, sentTime, "", "");
        ChatHelper.appendLongAndKey(builder, receivedTime, "", "");
        ChatHelper.appendIntAndKey(builder, channel, "", "");
        ChatHelper.appendIntAndKey(builder, sendState, "", "");
        ChatHelper.appendIntAndKey(builder, version, "", "");
        ChatHelper.appendIntAndKey(builder, miniVersion, "", "");
        ChatHelper.appendStringCharAndKey(builder, extra1, '\'', "", "");
        ChatHelper.appendStringCharAndKey(builder, extra2, '\'', "", "");
        return ChatHelper.appendStringAndChars(builder, ext, '\'', '}');
    }

    public BaseMessage() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order starts with senderId and not targetId. targetId is written after extra2,
        // and the constructor below must mirror this.
        dest.writeString(this.senderId);
        dest.writeString(this.content);
        dest.writeString(this.extra);
        dest.writeInt(this.direction);
        dest.writeInt(this.msgType);
        dest.writeInt(this.status);
        dest.writeLong(this.sentTime);
        dest.writeLong(this.receivedTime);
        dest.writeInt(this.channel);
        dest.writeInt(this.sendState);
        dest.writeInt(this.version);
        dest.writeInt(this.miniVersion);
        dest.writeString(this.extra1);
        dest.writeString(this.extra2);
        // targetId, sourceType and ext come last, after both extra strings.
        dest.writeString(this.targetId);
        dest.writeInt(this.sourceType);
        dest.writeString(this.ext);
    }

    /**
     * Each read mirrors a write above, in the same position and with the same type, int or long,
     * because the parcel has no field tags.
     */
    public BaseMessage(Parcel in) {
        this.senderId = in.readString();
        this.content = in.readString();
        this.extra = in.readString();
        this.direction = in.readInt();
        this.msgType = in.readInt();
        this.status = in.readInt();
        this.sentTime = in.readLong();
        this.receivedTime = in.readLong();
        this.channel = in.readInt();
        this.sendState = in.readInt();
        this.version = in.readInt();
        this.miniVersion = in.readInt();
        this.extra1 = in.readString();
        this.extra2 = in.readString();
        this.targetId = in.readString();
        this.sourceType = in.readInt();
        this.ext = in.readString();
    }

    /**
     * PureMsg rebuilds its message through this CREATOR via readParcelable.
     */
    public static final Parcelable.Creator<BaseMessage> CREATOR = new Parcelable.Creator<BaseMessage>() {
        @Override
        public BaseMessage createFromParcel(Parcel source) {
            return new BaseMessage(source);
        }

        @Override
        public BaseMessage[] newArray(int size) {
            return new BaseMessage[size];
        }
    };
}
