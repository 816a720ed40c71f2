/*
 * Stand-in for the instant-messaging SDK's Parcel helpers: writes and reads values on an
 * android.os.Parcel, each value behind a presence flag so that nulls survive the round trip.
 */
package io.rong.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ParcelUtils {
    private static final int ABSENT = 0;
    private static final int PRESENT = 1;

    private static boolean present(Parcel in) {
        return in.readInt() == PRESENT;
    }

    public static void writeToParcel(Parcel out, String value) {
        out.writeInt(value == null ? ABSENT : PRESENT);
        if (value != null) {
            out.writeString(value);
        }
    }

    public static String readFromParcel(Parcel in) {
        return present(in) ? in.readString() : null;
    }

    public static void writeToParcel(Parcel out, Integer value) {
        out.writeInt(value == null ? ABSENT : PRESENT);
        if (value != null) {
            out.writeInt(value);
        }
    }

    public static Integer readIntFromParcel(Parcel in) {
        return present(in) ? Integer.valueOf(in.readInt()) : null;
    }

    public static void writeToParcel(Parcel out, Long value) {
        out.writeInt(value == null ? ABSENT : PRESENT);
        if (value != null) {
            out.writeLong(value);
        }
    }

    public static Long readLongFromParcel(Parcel in) {
        return present(in) ? Long.valueOf(in.readLong()) : null;
    }

    public static void writeToParcel(Parcel out, Double value) {
        out.writeInt(value == null ? ABSENT : PRESENT);
        if (value != null) {
            out.writeDouble(value);
        }
    }

    public static Double readDoubleFromParcel(Parcel in) {
        return present(in) ? Double.valueOf(in.readDouble()) : null;
    }

    public static void writeToParcel(Parcel out, Float value) {
        out.writeInt(value == null ? ABSENT : PRESENT);
        if (value != null) {
            out.writeFloat(value);
        }
    }

    public static Float readFloatFromParcel(Parcel in) {
        return present(in) ? Float.valueOf(in.readFloat()) : null;
    }

    public static <T extends Parcelable> void writeToParcel(Parcel out, T value) {
        out.writeInt(value == null ? ABSENT : PRESENT);
        if (value != null) {
            out.writeParcelable(value, 0);
        }
    }

    public static <T extends Parcelable> T readFromParcel(Parcel in, Class<T> type) {
        if (!present(in)) {
            return null;
        }
        return type.cast(in.readParcelable(type.getClassLoader()));
    }

    /** Elements are Strings or Parcelables, as Parcel.writeList takes them. */
    public static void writeListToParcel(Parcel out, List<?> list) {
        out.writeInt(list == null ? ABSENT : PRESENT);
        if (list != null) {
            out.writeList(list);
        }
    }

    /** The same as writeListToParcel: read it back with readListFromParcel. */
    public static void writeToParcel(Parcel out, List<?> list) {
        writeListToParcel(out, list);
    }

    public static <T> ArrayList<T> readListFromParcel(Parcel in, Class<T> type) {
        if (!present(in)) {
            return null;
        }
        ArrayList<T> list = new ArrayList<>();
        in.readList(list, type.getClassLoader());
        return list;
    }
}
