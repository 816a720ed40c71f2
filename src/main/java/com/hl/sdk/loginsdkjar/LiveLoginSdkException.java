/*
 * Unchecked exception for the login SDK that can carry an integer result code; the graph response
 * handlers store the HTTP status or a local code there before throwing.
 */
package com.hl.sdk.loginsdkjar;

public class LiveLoginSdkException extends RuntimeException {
    public static final long serialVersionUID = 1;
    private int ExceptionRet;

    public LiveLoginSdkException() {
    }

    public LiveLoginSdkException(String str) {
        super(str);
    }

    public LiveLoginSdkException(String str, Throwable th) {
        super(str, th);
    }

    public LiveLoginSdkException(Throwable th) {
        super(th);
    }

    public int getExceptionRet() {
        return this.ExceptionRet;
    }

    public void setExceptionRet(int i) {
        this.ExceptionRet = i;
    }
}
