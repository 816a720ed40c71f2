/*
 * Receives the result of a file download for the image preview screen; only onSuccess reaches the
 * host, passing the saved file's absolute path to its loadImage.
 */
package app.webview2;

import imageviewer.ImagePreviewActivity;

import app.boot.KeyResolver;

import netclient.NetworkClient;

import java.io.File;

public class FileDownloadCallback implements NetworkClient.FileCallback {
    public final ImagePreviewActivity host;

    public FileDownloadCallback(ImagePreviewActivity host) {
        this.host = host;
    }

    @Override
    public void onProgress(int progress) {
        KeyResolver.resolveKey("", "");
    }

    @Override
    public void onFailure(Exception failureException, String failureMessage, int mRetry) {
        KeyResolver.resolveKey("", "");
    }

    @Override
    public void onSuccess(File mFile) {
        KeyResolver.resolveKey("", "");
        String str = mFile.getAbsolutePath();
        this.host.loadImage(mFile.getAbsolutePath());
    }
}
