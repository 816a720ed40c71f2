// Stand-in for the Tencent Cloud object storage SDK (com.qcloud.cos:cos-android, not served at the versions tried): QCloudClientException: an error on the client side of a request.
package com.tencent.qcloud.core.common;

public class QCloudClientException extends Exception {
    public QCloudClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
