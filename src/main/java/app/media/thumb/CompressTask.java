/*
 * Turns an image Uri into a cached JPEG and starts its upload. run copies the image into the cache
 * through ThumbnailHelper.cacheImageFromUri and checks the copy. It then builds a JsonApiRequest
 * whose UploadCallback carries this task and the cached path onward. Failures before that point go
 * to callback.onError: code 1 for a missing Uri or file, 2 for a bad size and 4 for an exception.
 */
package app.media.thumb;

import android.net.Uri;
import android.text.TextUtils;

import app.logging.FileLogger;

import util.strings.StringDecoder;

import com.hl.common.http.HttpManager;

import java.io.File;

public class CompressTask implements Runnable {

    /**
     * UploadCallback and UploadRunnable read both fields to report for this Uri; callback may be
     * null, so each call on it is guarded.
     */
    public final ThumbnailHelper.ThumbnailCallback callback;
    public final Uri uri;

    public CompressTask(Uri uri, ThumbnailHelper.ThumbnailCallback callback) {
        this.uri = uri;
        this.callback = callback;
    }

    @Override
    public void run() {

        if (uri == null) {
            if (callback != null) {
                callback.onError(1, null, StringDecoder.decode("", ""));
            }
            FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return;
        }

        String path = "";
        try {
            path = ThumbnailHelper.cacheImageFromUri(uri);
            FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + path);
            if (TextUtils.isEmpty(path)) {
                if (callback != null)
                    callback.onError(1, uri, StringDecoder.decode("", ""));
                return;
            }

            File file = new File(path);
            if (!file.exists() || !file.isFile()) {
                if (callback != null)
                    callback.onError(1, uri, StringDecoder.decode("", ""));
                FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                return;
            }

            long size = file.length();
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");

            // Accepts 1 to 5242880 bytes (5 MiB). A 6000000-byte copy gets code 2 and is deleted
            // here, since no later step sees it.
            if (size <= 0 || size > (5 * 1024 * 1024)) {
                if (callback != null)
                    callback.onError(2, uri,
                            StringDecoder.decode("", "")
                                    + size);
                ThumbnailHelper.deleteFile(path);
                FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "")
                        + size);
                return;
            }

            // From here the cached file belongs to UploadCallback, which deletes it on failure;
            // run returns without reporting success itself.
            JsonApiRequest request = new JsonApiRequest(new UploadCallback(this, path));
            HttpManager.b().c(request);

        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null)
                callback.onError(4, uri, e.toString());
            // path is still empty if the exception came before caching finished, and deleteFile
            // skips an empty path.
            ThumbnailHelper.deleteFile(path);
            String tag = StringDecoder.decode("", "");
            androidx.browser.trusted.p_2.e("", "", new StringBuilder(), e, tag);
        }
    }
}
