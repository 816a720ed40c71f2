// Stand-in for the Tencent Cloud object storage SDK (com.qcloud.cos:cos-android, not served at the versions tried): ClientErrorCode: the client-side error codes that the project uses.
package com.tencent.cos.xml.common;

public enum ClientErrorCode {
    INTERNAL_ERROR(-10001);

    private final int code;

    ClientErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
