/*
 * Handles the JsonApiRequest result for the image from command 4: when the request succeeds with
 * two non-empty strings, it writes the held bitmap as a JPEG at quality 100 into a named directory
 * under a timestamped file name, then starts ThumbnailHelper.uploadFile with those strings and an
 * UploadListener holding the pair. Empty strings are logged through FileLogger, and a failed
 * request or a result of another type does nothing.
 */
package com.valnelor.video.chat.presenter.avatar;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import app.request.RequestCallback;
import app.listener2.MediaUtils;

import app.logging.FileLogger;

import util.strings.StringDecoder;

import app.media.thumb.ThumbnailHelper;
import app.media.thumb.JsonApiRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUploadCallback implements RequestCallback {
    /**
     * Read later by UploadListener and PreviewDialogRunnable to reach the bridge's callback and
     * this bitmap.
     */
    public final AvatarBridge bridge;
    public final Bitmap bitmap;

    public BitmapUploadCallback(AvatarBridge bridge, Bitmap bitmap) {
        this.bridge = bridge;
        this.bitmap = bitmap;
    }

    @Override
    public void onResult(int code, Object o) {
        if (code == 1 && (o instanceof JsonApiRequest.ResultPair)) {
            JsonApiRequest.ResultPair pair = (JsonApiRequest.ResultPair) o;
            if (!TextUtils.isEmpty(pair.first) && !TextUtils.isEmpty(pair.second)) {
                Bitmap bitmap = this.bitmap;
                // The currentTimeMillis part keeps repeated uploads from overwriting one file,
                // unless two run in the same millisecond.
                String fileName = StringDecoder.decode("", "") + System.currentTimeMillis() + StringDecoder.decode("", "");
                File dir = MediaUtils.getOrCreateDir(StringDecoder.decode("", ""));
                File savedFile = null;
                // If the directory is unavailable or writing fails, savedFile stays null and no
                // upload starts.
                if (dir != null) {
                    File file = new File(dir.getPath() + File.separator + fileName);
                    try {
                        FileOutputStream stream = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        stream.flush();
                        stream.close();
                        savedFile = file;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (savedFile != null) {
                    // The pair's two strings are passed to the upload, and the pair itself goes to
                    // UploadListener, whose second string later becomes the preview path.
                    ThumbnailHelper.uploadFile(Uri.fromFile(savedFile), savedFile.getAbsolutePath(), pair.first, pair.second, new UploadListener(this, pair));
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    savedFile.getAbsolutePath();
                }
            } else {
                FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
        }
    }
}
