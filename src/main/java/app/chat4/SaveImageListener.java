/*
 * Saves a loaded image and then starts a media scan. onLoadComplete writes the bitmap through
 * MediaUtils and connects a MediaScannerConnection with the helper as its client, so the helper's
 * callbacks take over from there. A null bitmap and a failed load do nothing.
 */
package app.chat4;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.view.View;

import app.AppRuntime;
import app.chat6.StateHolder;
import app.listener2.MediaUtils;

import com.hl.live.utils.classload.ImageUtils;

import gallery.MediaScanHelper;

/**
 *保存图片
 */
public class SaveImageListener implements ImageUtils.ImageLoadListener {
    /**
     * The holder argument is not kept.
     */
    public SaveImageListener(ChatActivityHolder chatDialogHolder) {
    }

    @Override
    public void onLoadComplete(String imageUri, View view, Bitmap loadedImage) {
        MediaScanHelper scanner = new MediaScanHelper(AppRuntime.application);
        if (loadedImage != null) {
            MediaUtils.saveImage(loadedImage, "", "", null);
            // The connection is stored on the helper before connect, so the helper can reach it
            // when it is called back.
            scanner.scannerConnection = new MediaScannerConnection(scanner.context, scanner);
            scanner.scannerConnection.connect();
        }
    }

    @Override
    public void onLoadFailed(String imageUri, View view, StateHolder failReason) {
    }
}
