package com.im.imlogic.uploader;

import java.io.File;

/** One upload's state (IMUploaderHelper): who and what uploads, the file, its progress, times, and its listener. */
public class IMUploaderContext {
    public String mUserID;
    public String mAppID;
    public String mAppKey;
    public String mServiceName;
    public String mFileType;
    public String mFileSuffix;
    public String mLocalFileName;
    public String mLocalFileMD5;
    /** The local file is a working copy (a scaled image): it is deleted when the upload ends. */
    public boolean mDeleteOnDone;
    public long mFileSize;
    public long mCompleted;
    public String mTransmitError;
    public IMUploadTokenModel mUploadModel;
    public IMUploadListener mListener;

    public long mBeginQueryTokenTimestamp;
    public long mEndQueryTokenTimestamp;
    public long mBeginUploadTimestamp;
    public long mEndUploadTimestamp;
    public long mBeginUploadDataTimestamp;
    public long mEndUploadDataTimestamp;

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    public boolean invalid() {
        return empty(mUserID) || empty(mAppID) || empty(mAppKey) || empty(mServiceName) || empty(mFileType)
                || empty(mFileSuffix) || empty(mLocalFileName);
    }

    public boolean isCompleted() {
        return mFileSize > 0 && mCompleted >= mFileSize;
    }

    public void callbackProgress() {
        IMUploadListener listener = mListener;
        if (listener != null) {
            listener.onIMUploadProgress(this);
        }
    }

    public void callbackSuccessed() {
        done();
        IMUploadListener listener = mListener;
        if (listener != null) {
            listener.onIMUploadSuccessed(this);
        }
    }

    public void callbackFailed(int code, String message, int httpCode, String httpMessage) {
        done();
        IMUploadListener listener = mListener;
        if (listener != null) {
            listener.onIMUploadFailed(this, code, message, httpCode, httpMessage);
        }
    }

    private void done() {
        if (mDeleteOnDone && !empty(mLocalFileName)) {
            new File(mLocalFileName).delete();
        }
    }
}
