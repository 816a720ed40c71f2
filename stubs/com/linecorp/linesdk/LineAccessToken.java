// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk, not served): sign-in is a service, not rebuilt. The
// project reads some fields under the SDK's obfuscated names (a, b, c, d); each is written beside its meaning. LineAccessToken: a = the token string.
package com.linecorp.linesdk;

public class LineAccessToken {
    public final String a;

    public LineAccessToken(String token) {
        this.a = token;
    }
}
