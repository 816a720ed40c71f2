/*
 * Unchecked LiveLoginSdkException subtype, constructed only from a message string.
 */
package com.hl.sdk.loginsdkjar;

public class LiveLoginSdkLiveObjectException extends LiveLoginSdkException {
    public static final long serialVersionUID = 1;

    public LiveLoginSdkLiveObjectException(String str) {
        super(str);
    }
}
