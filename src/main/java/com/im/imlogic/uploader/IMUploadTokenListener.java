package com.im.imlogic.uploader;

/** Answer of the upload token query: the parsed IMUploadTokenModel, or why it failed. */
public interface IMUploadTokenListener {
    void onIMUploadTokenQuerySuccessed(Object model);

    void onIMUploadTokenFailed(int code, String error, int httpCode, String httpMessage);
}
