// Stand-in for the Tencent Cloud object storage SDK (com.qcloud.cos:cos-android, not served at the versions tried): QCloudServiceException: an error answered by the storage service.
package com.tencent.qcloud.core.common;

public class QCloudServiceException extends Exception {
    public QCloudServiceException(String message) {
        super(message);
    }
}
