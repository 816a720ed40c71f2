// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk, not served): sign-in is a service, not rebuilt. The
// project reads some fields under the SDK's obfuscated names (a, b, c, d); each is written beside its meaning. LineLoginResult: a = the response code, d = the error.
package com.linecorp.linesdk.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;

public class LineLoginResult implements Parcelable {
    public final LineApiResponseCode a;
    public final LineApiError d;

    public LineLoginResult(LineApiResponseCode responseCode, LineApiError error) {
        this.a = responseCode;
        this.d = error;
    }

    @Override
    public String toString() {
        return "LineLoginResult{responseCode=" + a + ", errorData=" + d + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a.name());
        dest.writeParcelable(d, flags);
    }

    public static final Creator<LineLoginResult> CREATOR = new Creator<LineLoginResult>() {
        @Override
        public LineLoginResult createFromParcel(Parcel in) {
            return new LineLoginResult(LineApiResponseCode.valueOf(in.readString()),
                    in.readParcelable(LineApiError.class.getClassLoader()));
        }

        @Override
        public LineLoginResult[] newArray(int size) {
            return new LineLoginResult[size];
        }
    };
}
