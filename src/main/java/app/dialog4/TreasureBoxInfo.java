/*
 * A parcelable value for one treasure box: packet id, amount, a duration that the countdown view
 * multiplies by 1000 for its timer, a title, and whether it came from a message. Fields are
 * written to and read from a Parcel in one fixed order. The message constructor fills only the id,
 * title and message flag.
 */
package app.dialog4;

import android.os.Parcel;
import android.os.Parcelable;

import util.strings.StringDecoder;

import com.tallavik.immsgmodel.TreasureboxMsgContent;

import twitter4j.c_2;

public class TreasureBoxInfo implements Parcelable {
    public int amount;
    public int duration;
    public String packetId;
    public String title = "";
    /**
     * Set to true only by the message constructor, and carried through parceling as one byte.
     */
    public boolean fromMessage = false;

    public TreasureBoxInfo() {
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        c_2.A(builder, this.packetId, '\'', "", "");
        c_2.r(builder, this.amount, "", "");
        builder.append(this.duration);
        builder.append('\'');
        builder.append('}');
        return builder.toString();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor: id, amount, duration, flag byte, title.
     * Changing one side alone misreads every field after the change.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.packetId);
        dest.writeInt(this.amount);
        dest.writeInt(this.duration);
        dest.writeByte((byte)(this.fromMessage ? 1 : 0));
        dest.writeString(this.title);
    }

    /**
     * Amount and duration stay 0 here, so TreasureBoxCountdownView.setData skips this box until
     * both are set to positive values.
     */
    public TreasureBoxInfo(TreasureboxMsgContent msgContent) {
        this.packetId = msgContent.packetId;
        this.fromMessage = true;
        this.title = msgContent.treasureTitle;
    }

    public TreasureBoxInfo(Parcel in) {
        this.packetId = in.readString();
        this.amount = in.readInt();
        this.duration = in.readInt();
        this.fromMessage = in.readByte() != 0;
        this.title = in.readString();
    }

    public static final Creator<TreasureBoxInfo> CREATOR = new Creator<TreasureBoxInfo>() {
        public TreasureBoxInfo createFromParcel(Parcel source) {
            return new TreasureBoxInfo(source);
        }

        public TreasureBoxInfo[] newArray(int size) {
            return new TreasureBoxInfo[size];
        }
    };

}
