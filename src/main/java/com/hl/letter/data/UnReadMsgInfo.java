/*
 * Parcelable holder for one conversation's unread state. It crosses process or component
 * boundaries as three values: the targetId string, the lastTime long and the unreadCount int,
 * always in that order.
 */
package com.hl.letter.data;

import android.os.Parcel;
import android.os.Parcelable;

/** One conversation's unread state, as LetterIntentService reads it from the message table: peer, last time, count. */
public class UnReadMsgInfo implements Parcelable {
    /**
     * Starts as an empty string, but reading from a Parcel replaces it with whatever was written,
     * so a null that was written comes back as null.
     */
    public String targetId = "";
    public long lastTime;
    public int unreadCount;

    public UnReadMsgInfo() {
    }

    /**
     * Reads in the order writeToParcel writes; changing one side alone misreads the later values.
     */
    public UnReadMsgInfo(Parcel in) {
        targetId = in.readString();
        lastTime = in.readLong();
        unreadCount = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(targetId);
        dest.writeLong(lastTime);
        dest.writeInt(unreadCount);
    }

    @Override
    public String toString() {
        // For logs; shows all three fields.
        return "UnReadMsgInfo{targetId=" + targetId + ", lastTime=" + lastTime + ", unreadCount=" + unreadCount + '}';
    }

    public static final Creator<UnReadMsgInfo> CREATOR = new Creator<UnReadMsgInfo>() {
        @Override
        public UnReadMsgInfo createFromParcel(Parcel in) {
            return new UnReadMsgInfo(in);
        }

        @Override
        public UnReadMsgInfo[] newArray(int size) {
            return new UnReadMsgInfo[size];
        }
    };
}
