package com.im.imlogic.uploader;

/** Told how an upload (IMUploaderHelper) goes: its progress, its success, or why it failed. */
public interface IMUploadListener {
    void onIMUploadSuccessed(IMUploaderContext context);

    void onIMUploadProgress(IMUploaderContext context);

    void onIMUploadFailed(IMUploaderContext context, int code, String message, int httpCode, String httpMessage);
}
