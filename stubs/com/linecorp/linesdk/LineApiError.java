// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk, not served): sign-in is a service, not rebuilt. The
// project reads some fields under the SDK's obfuscated names (a, b, c, d); each is written beside its meaning. LineApiError: an error's HTTP code and message.
package com.linecorp.linesdk;

import android.os.Parcel;
import android.os.Parcelable;

public class LineApiError implements Parcelable {
    public static final LineApiError DEFAULT = new LineApiError(-1, "");

    public final int httpResponseCode;
    public final String message;

    public LineApiError(int httpResponseCode, String message) {
        this.httpResponseCode = httpResponseCode;
        this.message = message;
    }

    @Override
    public String toString() {
        return "LineApiError{httpResponseCode=" + httpResponseCode + ", message='" + message + "'}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(httpResponseCode);
        dest.writeString(message);
    }

    public static final Creator<LineApiError> CREATOR = new Creator<LineApiError>() {
        @Override
        public LineApiError createFromParcel(Parcel in) {
            return new LineApiError(in.readInt(), in.readString());
        }

        @Override
        public LineApiError[] newArray(int size) {
            return new LineApiError[size];
        }
    };
}
