/*
 * Receives the outcome of the ThumbnailHelper upload for a saved bitmap; on success it posts a
 * PreviewDialogRunnable through MainHandler.post2 carrying the BitmapUploadCallback and the
 * earlier result pair, and it ignores progress and errors.
 */
package com.valnelor.video.chat.presenter.avatar;

import android.net.Uri;

import app.task5.MainHandler;

import app.media.thumb.ThumbnailHelper;
import app.media.thumb.JsonApiRequest;

public class UploadListener implements ThumbnailHelper.ThumbnailCallback {
    public final BitmapUploadCallback callback;
    public final JsonApiRequest.ResultPair result;

    public UploadListener(BitmapUploadCallback callback, JsonApiRequest.ResultPair result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void onProgress(Uri file, int percent) {
    }

    /**
     * Called when the upload completes
     */
    @Override
    public void onSuccess(Uri file, String result, String data2) {
        // The file and strings passed here are not used; the preview path comes from the stored
        // result pair instead.
        MainHandler.post2(new PreviewDialogRunnable(this));
    }

    @Override
    public void onError(int status, Uri file, String result) {
    }
}
