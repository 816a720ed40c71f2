/*
 * Holds a keyed record of five strings, a creation time and a seed, and derives a small bucket
 * number from the seed and a CRC-32 of the key. The record goes through a Parcel with its fields
 * written and read in the same order.
 */
package app.net3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.zip.CRC32;

public class HashBucket implements Parcelable {
    public String key = "";
    public String label = "";
    public String extra = "";
    public String tag = "";
    public String note = "";
    public long createdAt = 0L;
    public long seed;

    /**
     * A null text gives 0. The bytes come from the platform's default charset, so the CRC depends
     * on that encoding.
     */
    public static long crc32(String text) {
        if (text == null) {
            return 0L;
        }
        CRC32 crc = new CRC32();
        crc.update(text.getBytes());
        return crc.getValue();
    }

    // seed XOR the key's CRC, kept only when it falls within 1..200, else 1
    public long bucket() {
        // Example: seed 5 with a null key gives 5 ^ 0 = 5, which is kept. A raw value of 0 or 300
        // becomes 1.
        long value = seed ^ crc32(key);
        if (value > 200L || value < 1L) {
            value = 1L;
        }

        return Math.max(value, 1L);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(key);
        parcel.writeString(label);
        parcel.writeString(extra);
        parcel.writeString(tag);
        parcel.writeString(note);
        parcel.writeLong(createdAt);
        parcel.writeLong(seed);
    }

    public static final Creator<HashBucket> CREATOR = new Creator<HashBucket>() {
        public HashBucket createFromParcel(Parcel parcel) {
            return new HashBucket(parcel);
        }

        public HashBucket[] newArray(int size) {
            return new HashBucket[size];
        }
    };

    /**
     * A field written as null reads back as null and replaces its empty-string default.
     */
    public HashBucket(Parcel parcel) {
        key = parcel.readString();
        label = parcel.readString();
        extra = parcel.readString();
        tag = parcel.readString();
        note = parcel.readString();
        createdAt = parcel.readLong();
        seed = parcel.readLong();
    }

    public HashBucket(){

    }
}
