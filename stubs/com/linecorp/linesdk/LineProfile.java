// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk, not served): sign-in is a service, not rebuilt. The
// project reads some fields under the SDK's obfuscated names (a, b, c, d); each is written beside its meaning. LineProfile: a = user id, b = display name, c = picture URL.
package com.linecorp.linesdk;

import android.net.Uri;

public class LineProfile {
    public final String a;
    public final String b;
    public final Uri c;

    public LineProfile(String userId, String displayName, Uri pictureUrl) {
        this.a = userId;
        this.b = displayName;
        this.c = pictureUrl;
    }
}
