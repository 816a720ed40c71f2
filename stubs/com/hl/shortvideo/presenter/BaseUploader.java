package com.hl.shortvideo.presenter;

import android.os.Handler;
import android.os.Looper;

/**
 * Puts a video's files ({@link VidInfo#filePaths}) on the cloud storage service and answers the VidInfo.
 * Stand-in: the storage service (SERVICE_TENCENT) is not part of the project and is not rebuilt, so no file
 * goes up; each upload is answered on the main thread through {@link VidInfo#onUploadError}.
 */
public class BaseUploader {

    public enum SERVICE {
        SERVICE_TENCENT(1);

        public final int num;

        SERVICE(int num) {
            this.num = num;
        }
    }

    public static final int ERROR_NO_SERVICE = -1;

    private static BaseUploader instance;

    public SERVICE service = SERVICE.SERVICE_TENCENT;

    public static synchronized BaseUploader getInstance() {
        if (instance == null) {
            instance = new BaseUploader();
        }
        return instance;
    }

    public void upload(final VidInfo info) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                info.onUploadError(ERROR_NO_SERVICE, "no upload service: " + service);
            }
        });
    }
}
