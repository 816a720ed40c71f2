/*
 * LiveLoginSdkException that keeps the CmLoginSdkRequestError it was raised for and renders that
 * error in toString.
 */
package com.hl.sdk.loginsdkjar;

public class LiveLoginSdkServiceException extends LiveLoginSdkException {
    private static final long serialVersionUID = 1;
    private final CmLoginSdkRequestError error;

    public LiveLoginSdkServiceException(CmLoginSdkRequestError cmLoginSdkRequestError, String str) {
        super(str);
        this.error = cmLoginSdkRequestError;
    }

    @Override
    public final String toString() {
        // Joins the error's source, detail and code with decoded text pieces, then errorMessage,
        // or the wrapped exception's localized message when errorMessage is null.
        return StringDecoder.decode("", "") + StringDecoder.decode("", "") + this.error.source + StringDecoder.decode("", "") + this.error.detail + StringDecoder.decode("", "") + this.error.code + StringDecoder.decode("", "") + (this.error.errorMessage == null ? this.error.exception.getLocalizedMessage() : this.error.errorMessage) + StringDecoder.decode("", "");
    }
}
