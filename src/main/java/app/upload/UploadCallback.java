/*
 * Reports an upload's typed result on success, or client and service exceptions on failure.
 */
package app.upload;

import com.tencent.qcloud.core.common.QCloudClientException;
import com.tencent.qcloud.core.common.QCloudServiceException;

public interface UploadCallback<T> {
    void onSuccess(T result);

    void onFailure(QCloudClientException exception, QCloudServiceException serviceException);
}
