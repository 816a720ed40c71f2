/*
 * Groups download helpers around one cache directory and one saved image file. Two
 * DownloadListener2 instances react to task updates, and cleanupTask empties the directory from
 * getDownloadPath. BitmapDownloadMsg is a GET request whose streamed response is decoded as a
 * bitmap and written as a JPEG under the public Downloads directory. Its dir, file and bitmap
 * fields live on the enclosing ImageDownloader and are shared by all of its requests, so the
 * target file is resolved once and reused. KEY_IMAGE_SAVED is false while a response is written
 * and true once the attempt ends.
 */
package app.nav;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import app.settings3.PrefsStore;
import app.download3.CacheManager;
import app.download3.DownloadListener2;
import app.download3.DownloadTask;
import app.lang.KeyCombiner;
import app.listener2.MediaUtils;
import app.logging.FileLogger;
import app.main.MainApplication;
import app.util8.FileUtils;

import com.hl.common.http.HttpMsg;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.live.utils.StatHttpMsg;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class ImageDownloader {
    public static final String logTag = KeyCombiner.combine("", "");
    public final String label = KeyCombiner.combine("", "");

    // writes finished, non-retryable tasks to the log file
    public final DownloadListener2 logListener = new DownloadListener2() {
        @Override
        public void onTaskUpdated(DownloadTask task) {
            // Only tasks that are done and will not retry are logged, so intermediate updates and
            // retrying failures leave no entry.
            if (!task.isRetryable() && task.isDone()) {
                String key = KeyCombiner.combine("", "");
                FileLogger.logMessage(key, KeyCombiner.combine("", "") + task.toString());
            }
        }
    };

    public File dir = null;
    public File file = null;
    public Bitmap bitmap = null;

    /**
     * A shared singleton, so every ImageDownloader reports through the same listener.
     */
    public final DownloadListener2 stateListener = SessionStateListener.instance;
    /**
     * Catches Throwable as well as Exception, so a failed clear never reaches the caller, such as
     * ConfigRefreshTask.
     */
    public Runnable cleanupTask = new Runnable() {
        @Override
        public void run() {
            try {
                File dir = new File(getDownloadPath());
                FileUtils.clearDirectory(dir);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    };

    /**
     * Looks the directory up from CacheManager on each call instead of caching it.
     */
    public static String getDownloadPath() {
        String keyTertiary = CacheManager.keyTertiary;
        String filepart = KeyCombiner.combine("", "");
        return CacheManager.InstanceHolder.instance.getDirFor(filepart, true);
    }

    public final Runnable flushTask = com.facebook.appevents.p_2.q;

    /**
     * Holds the request URL in K; prepare copies it into the HTTP fields.
     */
    public class BitmapDownloadMsg extends StatHttpMsg {
        public String K;

        public BitmapDownloadMsg(String str) {
            super(str);
            K = str;
        }

        /**
         * Sets the URL, the GET method and a stream response, then installs a delegate whose only
         * non-empty handler is onStreamResponse; returns true to let the request go ahead. A null
         * or empty URL throws NullPointerException instead.
         */
        @Override
        public boolean prepare() {
            String str = K;
            if (TextUtils.isEmpty(str)) {
                throw new NullPointerException(KeyCombiner.combine(
                        "", ""));
            }
            url = str;
            method = HttpMsg.Method.GET;
            responseType = HttpMsg.ResponseType.STREAM;
            delegate = new HttpMsg.RequestCallback() {
                @Override
                public void onRequestStart() {

                }

                @Override
                public void onSocketTimeOut(Exception e) {

                }

                @Override
                public void onError(Exception ex) {

                }

                @Override
                public void onCancelled() {

                }

                @Override
                public void onRequestEnd() {

                }

                @Override
                public void afterConnect() {

                }

                @Override
                public void beforeReadContent() {

                }

                @Override
                public void onStreamResponse(int statusCode,
                              HashMap<String, String> headers,
                              int size,
                              InputStream is,
                              int status) {
                    // Cleared before writing so a reader can tell a save is in progress or was cut
                    // short.
                    PrefsStore.getInstance(MainApplication.instance).putBoolean(PrefsStore.KEY_IMAGE_SAVED, false);

                    // save now
                    if (dir == null) {
                        // Resolved on the first response only; later responses reuse it.
                        dir = new File(MediaUtils.getOrCreateDir(Environment.DIRECTORY_DOWNLOADS) + File.separator);
                    }
                    // Recreated whenever it is missing, even after the first response.
                    if (!dir.exists() || !dir.isDirectory()) {
                        dir.mkdirs();
                    }
                    if (file == null) {
                        // The name is fixed, so each download overwrites the same file.
                        file = new File(dir.getAbsolutePath(), KeyCombiner.combine("", ""));
                    }
                    if (!file.exists() || !file.isFile()) {
                        try {
                            // A failed create is only printed; the stream below then creates the
                            // file or throws FileNotFoundException.
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    try {
                        // Opening the stream truncates any earlier image before the new bitmap is
                        // decoded.
                        FileOutputStream out = new FileOutputStream(file);
                        bitmap = LMBitmapHelper.decodeStream(is);

                        // Quality 100 is the highest JPEG setting.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    } catch (FileNotFoundException ex) {
                        ex.printStackTrace();
                    } finally {
                        // The field is cleared after each attempt so the downloader does not keep
                        // the decoded bitmap.
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap = null;
                        }
                    }
                    // Also set after a FileNotFoundException, so true marks the end of an attempt,
                    // not a successful write.
                    PrefsStore.getInstance(MainApplication.instance).putBoolean(PrefsStore.KEY_IMAGE_SAVED, true);
                }

                public void onRedirect() {

                }

                @Override
                public void onRetry(int retryCount, int maxRetries) {

                }
            };
            activeCallback = callbackProxy;
            return true;
        }
    }
}
