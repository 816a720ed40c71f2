// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk, not served): sign-in is a service, not rebuilt. The
// project reads some fields under the SDK's obfuscated names (a, b, c, d); each is written beside its meaning. LineAuthenticationConfig: the channel id of a sign-in, built by its builder f(channelId).
package com.linecorp.linesdk.auth;

import android.os.Parcel;
import android.os.Parcelable;

public class LineAuthenticationConfig implements Parcelable {
    public final String channelId;

    public LineAuthenticationConfig(f builder, Object unused) {
        this.channelId = builder.channelId;
    }

    /** The builder. */
    public static class f {
        final String channelId;

        public f(String channelId) {
            this.channelId = channelId;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelId);
    }

    public static final Creator<LineAuthenticationConfig> CREATOR = new Creator<LineAuthenticationConfig>() {
        @Override
        public LineAuthenticationConfig createFromParcel(Parcel in) {
            return new LineAuthenticationConfig(new f(in.readString()), null);
        }

        @Override
        public LineAuthenticationConfig[] newArray(int size) {
            return new LineAuthenticationConfig[size];
        }
    };
}
