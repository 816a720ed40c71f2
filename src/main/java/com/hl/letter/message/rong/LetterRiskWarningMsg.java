/*
 * Holds a risk warning with a title, content and level and passes it between Android components as
 * a Parcelable. userId and warningType are not written to the Parcel; both constructors derive
 * them from content and level, so they equal those fields until changed.
 */
package com.hl.letter.message.rong;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 危险预警信息
 */
public class LetterRiskWarningMsg implements Parcelable {
    public String title;
    public String content;
    public int level;
    // What ChatActivity reads: the other party (content: the control message's sender; title is its receiver, this
    // user) and the kind of warning (level).
    public String userId;
    public int warningType;
    public LetterRiskWarningMsg(String title, String content, int level) {
        this.title = title;
        this.content = content;
        this.level = level;
        this.userId = content;
        this.warningType = level;
    }

    public static final Creator<LetterRiskWarningMsg> CREATOR = new Creator() {
        public Object createFromParcel(Parcel in) {
            return new LetterRiskWarningMsg(in);

        }

        public Object[] newArray(int size) {
            return new LetterRiskWarningMsg[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order level, title, content, which the Parcel constructor must read in
        // the same order; a change on one side corrupts the other fields.
        dest.writeInt(level);
        dest.writeString(title);
        dest.writeString(content);
    }

    public LetterRiskWarningMsg(Parcel in) {
        level = in.readInt();
        title = in.readString();
        content = in.readString();
        userId = content;
        warningType = level;
    }
}
