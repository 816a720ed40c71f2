/*
 * Receives the outcome of an image load started for an ImageDownloadTask and drives the task's
 * ShareHandler with it. On failure it logs the error text and the image key and tells the handler
 * the share failed. On success it saves a bitmap, turns the saved path into a Uri through FileUris
 * and passes it to ShareHandler.shareFileUri. Both paths stop early when the handler reports the
 * share as no longer valid.
 */
package app.net6;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.hl.live.utils.classload.ImageUtils;

import util.strings.StringDecoder;
import app.chat6.StateHolder;
import app.logging.FileLogger;

public class ImageLoadListener implements ImageUtils.ImageLoadListener {
    public ImageDownloadTask task;

    public ImageLoadListener(ImageDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onLoadingFailed(String s, View view, StateHolder stateHolder) {
        String tag = StringDecoder.decode("", "");
        StringBuilder message = (new StringBuilder()).append(StringDecoder.decode("", ""));
        String errorText;
        // The error text falls back to an empty string when either the state holder or its value
        // is null; a non-null value is cast to Throwable.
        if (stateHolder != null) {
            Throwable error;
            if ((error = (Throwable) stateHolder.value) != null) {
                errorText = error.toString();
            } else {
                errorText = "";
            }
        } else {
            errorText = "";
        }

        FileLogger.logMessage(tag, message.append(errorText).append(StringDecoder.decode("", "")).append(s).toString());
        ShareHandler handler = this.task.shareHandler;
        // notifyFailure is sent only while the share is still valid.
        if (!handler.isShareValid()) {
            return;
        }
        this.task.shareHandler.notifyFailure();
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        ShareHandler validHandler = this.task.shareHandler;
        if (!validHandler.isShareValid()) {
            return;
        }
        String savedPath = null;
        ShareHandler handler = this.task.shareHandler;
        String tag = StringDecoder.decode("", "");
        String message = StringDecoder.decode("", "");
        FileLogger.logMessage(tag, message);
        if (handler.isShareValid()) {
            // For share type 211 the loaded bitmap is not used; a capture of the fragment is saved
            // instead, through getScreenshot when the share status is 106 and captureScreen
            // otherwise. Other types save the loaded bitmap after ShareHandler.processBitmap.
            if (handler.shareType == 211) {
                Fragment fragment = handler.fragment.get();
                ShareHost controller = handler.controller;
                // Without a controller nothing is saved, savedPath stays null and the share goes
                // on with a null Uri.
                if (controller != null) {
                    Bitmap shot;
                    if (handler.shareInfo.status == 106) {
                        shot = controller.getScreenshot(fragment);
                    } else {
                        shot = controller.captureScreen(fragment);
                    }

                    savedPath = handler.controller.saveBitmap(shot);
                }
            } else if (handler.controller != null) {
                Bitmap processed = ShareHandler.processBitmap(handler, bitmap, false);
                savedPath = handler.controller.saveBitmap(processed);
            }
        }

        Uri uri;
        // A null or empty saved path gives a null Uri, yet shareFileUri is still called with the
        // item's extraPath.
        if (savedPath != null && !TextUtils.isEmpty(savedPath)) {
            uri = FileUris.fromPath(savedPath);
        } else {
            uri = null;
        }

        ImageDownloadTask downloadTask = this.task;
        ShareHandler.shareFileUri(downloadTask.shareHandler, downloadTask.item.extraPath, uri);
    }
}
