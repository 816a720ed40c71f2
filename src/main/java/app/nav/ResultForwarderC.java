/*
 * Relays results of uploadWithCode's request to the uploader's current listener, read at delivery
 * time, and drops them when that listener is null.
 */
package app.nav;

import app.listener2.Callback;

/**
 * 将结果转发给 ImageUploader 的监听器
 */
public class ResultForwarderC implements Callback {
    public final ImageUploader uploader;

    public ResultForwarderC(ImageUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onResult(int resultCode, Object data) {
        ImageUploader.UploadCallback listener = uploader.listener;
        if (listener != null) {
            listener.onResult(resultCode, data);
        }
    }
}
