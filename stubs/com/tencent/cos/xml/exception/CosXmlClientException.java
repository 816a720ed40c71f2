// Stand-in for the Tencent Cloud object storage SDK (com.qcloud.cos:cos-android, not served at the versions tried): CosXmlClientException: a client-side error with its error code.
package com.tencent.cos.xml.exception;

import com.tencent.qcloud.core.common.QCloudClientException;

public class CosXmlClientException extends QCloudClientException {
    public final int errorCode;

    public CosXmlClientException(int errorCode, Throwable cause) {
        super(cause != null ? cause.getMessage() : null, cause);
        this.errorCode = errorCode;
    }
}
