package com.hl.sdk.loginsdkjar;

import java.net.HttpURLConnection;

/**
 * What went wrong with a login request: where (the url), the HTTP status, the server's words, and the
 * exception that its callbacks throw on.
 */
public class CmLoginSdkRequestError {
    /** Where the failure came from: the request's url, or null. */
    public final String source;
    /** The server's answer body, when it gave one. */
    public final String detail;
    /** The HTTP status, or the exception's code when no status was read. */
    public final int code;
    public final String errorMessage;
    public final LiveLoginSdkException exception;

    public CmLoginSdkRequestError(String source, String detail, int code, String errorMessage, LiveLoginSdkException exception) {
        this.source = source;
        this.detail = detail;
        this.code = code;
        this.errorMessage = errorMessage;
        this.exception = exception != null ? exception : new LiveLoginSdkServiceException(this, errorMessage);
    }

    public CmLoginSdkRequestError(HttpURLConnection connection, LiveLoginSdkException exception) {
        this(connection != null && connection.getURL() != null ? connection.getURL().toString() : null, null,
                exception != null ? exception.getExceptionRet() : 0,
                exception != null ? exception.getMessage() : null, exception);
    }
}
