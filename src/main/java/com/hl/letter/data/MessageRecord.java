/*
 * A Parcelable container pairing a map of UserInfo keyed by id with an ordered list of
 * BaseMessage. It parcels both through writeMap and writeList, which write each element with its
 * type so it can be read back.
 */
package com.hl.letter.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.c_2;

import app.dispatch.ChatHelper;
import app.strings.StringLookup;

import java.util.ArrayList;
import java.util.HashMap;

public class MessageRecord implements Parcelable {

    /**
     * Both collections start empty with room for 100 entries, and they grow past that as needed.
     */
    public HashMap<String, UserInfo> usersById = new HashMap<>(100);
    public ArrayList<BaseMessage> messages = new ArrayList<>(100);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringLookup.lookup("", ""));
        // A null map or list is printed as an empty string instead of throwing.
        ChatHelper.appendKeyAndSeed(builder, usersById != null ? usersById.toString() : "", "", "");
        return c_2.o(builder, messages != null ? messages.toString() : "", '}');
    }

    public MessageRecord() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The map is written before the list, and the Parcel constructor reads them in the same
        // order.
        dest.writeMap(this.usersById);
        dest.writeList(this.messages);
    }

    public MessageRecord(Parcel in) {
        // Both collections are replaced by fresh ones read from the parcel, so the defaults of 100
        // capacity do not apply here.
        this.usersById = in.readHashMap(HashMap.class.getClassLoader());
        this.messages = in.readArrayList(ArrayList.class.getClassLoader());
    }

    public static final Parcelable.Creator<MessageRecord> CREATOR = new Parcelable.Creator<MessageRecord>() {
        @Override
        public MessageRecord createFromParcel(Parcel source) {
            return new MessageRecord(source);
        }

        @Override
        public MessageRecord[] newArray(int size) {
            return new MessageRecord[size];
        }
    };
}
