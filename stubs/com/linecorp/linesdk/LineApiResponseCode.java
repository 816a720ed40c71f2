// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk, not served): sign-in is a service, not rebuilt. The
// project reads some fields under the SDK's obfuscated names (a, b, c, d); each is written beside its meaning. LineApiResponseCode: the outcome of a call.
package com.linecorp.linesdk;

public enum LineApiResponseCode {
    SUCCESS,
    CANCEL,
    AUTHENTICATION_AGENT_ERROR,
    SERVER_ERROR,
    NETWORK_ERROR,
    INTERNAL_ERROR
}
