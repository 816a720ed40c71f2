/*
 * Builds and uploads thumbnails for picked media. prepareVideoThumbnail and compressAndUpload post
 * their work through ThreadHandlers.postSecondary. The video path checks duration and size, saves
 * the Uri to a file and calls saveThumbnail, which obtains a thumbnail bitmap, writes it as a
 * cached JPEG and hands it to VideoInfoCallback. The image path runs CompressTask, which relies on
 * cacheImageFromUri and buildCachePath and ends in uploadFile; uploadFile streams the cached file
 * to a URL and deletes it. Outcomes reach the caller through ThumbnailCallback and its numeric
 * error codes.
 */
package app.media.thumb;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.CancellationSignal;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Size;

import app.AppRuntime;
import app.text.TextDecoder;
import app.format.TextHelper;
import app.logging.FileLogger;
import app.listener2.MediaUtils;
import app.listener2.Preview;
import util.strings.StringDecoder;
import app.util8.ThreadHandlers;

import com.hl.common.resource.LMBitmapHelper;
import com.hl.shortvideo.presenter.NormalVidInfo;
import com.lorvirio.recordlib.service.util.BaseMediaHelper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ThumbnailHelper {
    public static final String LOG_TAG = StringDecoder.decode("", "");
    // the name ImageSaveTask logs under
    public static final String TAG = LOG_TAG;

    static {
        StringDecoder.decode("", "");
    }

    public interface ThumbnailCallback {
        /**
         * Besides the documented codes, prepareVideoThumbnail reports code 8 when a video's
         * duration is outside the allowed range.
         */
        void onSuccess(Uri uri, String url, String coverUrl);

        /**
         * @param code 1：未找到相应文件
         *             2：文件过大
         *             3：封面图过大
         *             4：其他内部错误
         *             5：服务端错误
         *             6：服务端错误，返回数据异常
         *             7：网络相关错误 断网、connect失败 等
         */
        void onError(int code, Uri uri, String info);

        /**
         * progress is a truncated whole percentage of bytes written by uploadFile; for example,
         * 65536 of 262144 bytes gives 25.
         */
        void onProgress(Uri uri, int progress);

    }

    /**
     * Tries three bitmap sources in turn, each only if the previous one gave nothing:
     * ContentResolver.loadThumbnail, ThumbnailUtils.createVideoThumbnail on raw, then
     * LMBitmapHelper.w on path. An exception in one source is logged and falls through to the
     * next.
     */
    public static void saveThumbnail(Uri uri, String raw, String path, ThumbnailCallback callback) {

        if (uri == null) {
            if (callback != null) {
                callback.onError(1, null, StringDecoder.decode("", ""));
            }
            StringDecoder.decode("", "");
            return;
        }

        // The name comes from the current millisecond; the file only appears if a bitmap is
        // written below.
        String outputPath = buildCachePath(String.valueOf(System.currentTimeMillis()));
        Bitmap thumbnail = null;

        System.currentTimeMillis();
        String logStr = TextDecoder.decode("", "") + path +
                        TextDecoder.decode("", "") + uri +
                        TextDecoder.decode("", "") + raw;
        FileLogger.logMessage(MediaUtils.TAG, logStr);

        if (MediaUtils.isAndroidQ()) {
            try {
                // loadThumbnail exists only from API 29, hence the version check; 144x144 is the
                // requested size.
                thumbnail = AppRuntime.getContext().getContentResolver().loadThumbnail(uri, new Size(144, 144), new CancellationSignal());
            } catch (Exception e) {
                e.printStackTrace();
                FileLogger.logMessage(MediaUtils.TAG, TextDecoder.decode("", "") + e);
            }
        }

        if (thumbnail == null && !TextUtils.isEmpty(raw)) {
            try {
                // Kind 1 is MINI_KIND; raw is taken as a file path here.
                thumbnail = ThumbnailUtils.createVideoThumbnail(raw, 1);
            } catch (Exception e) {
                e.printStackTrace();
                FileLogger.logMessage(MediaUtils.TAG, TextDecoder.decode("", "") + e);
            }
        }

        if (thumbnail == null && !TextUtils.isEmpty(path)) {
            try {
                thumbnail = LMBitmapHelper.w(path);
            } catch (Exception e) {
                e.printStackTrace();
                FileLogger.logMessage(MediaUtils.TAG, TextDecoder.decode("", "") + e);
            }
        }

        StringDecoder.decode("", "");
        System.currentTimeMillis();
        StringDecoder.decode("", "");

        // true only when the thumbnail was written out completely
        boolean exist = false;
        if (thumbnail != null) {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(outputPath);
                // Quality 100. exist becomes true only if compress returns without throwing, and
                // finally flushes and closes the stream either way.
                thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                exist = true;
            } catch (Exception e) {
                e.printStackTrace();
                FileLogger.logMessage(LOG_TAG, StringDecoder.decode("", "") + e);
            } finally {
                if (fos != null) {
                    try {
                        fos.flush();
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        FileLogger.logMessage(LOG_TAG, StringDecoder.decode("", "")
                + raw
                + StringDecoder.decode("", "")
                + outputPath);
        File file = new File(outputPath);
        // Without a bitmap nothing was written, so a null thumbnail also ends here with code 1; a
        // zero-length file counts as missing too.
        if (!file.exists() || !file.isFile() || file.length() <= 0) {
            if (callback != null) {
                callback.onError(1, uri, StringDecoder.decode("", ""));
            }
            StringDecoder.decode("", "");
            return;
        }

        // Fields a, q and x take 8, raw and outputPath. The caller's callback, uri, exist and
        // outputPath are handed to VideoInfoCallback; this method calls nothing on callback after
        // this point.
        NormalVidInfo vidInfo = new NormalVidInfo();
        vidInfo.a = 8;
        vidInfo.q = raw;
        vidInfo.x = outputPath;
        vidInfo.g(new VideoInfoCallback(vidInfo, callback, uri, exist, outputPath));
    }

    /**
     * Copies the image behind sourceUri into a new cache file as JPEG at quality 50 and returns
     * its path. It returns an empty string instead when the Uri or resolver is null, the stream is
     * null, LMBitmapHelper.t returns null or an exception is thrown. In those cases a partly
     * written file is deleted.
     */
    public static String cacheImageFromUri(Uri sourceUri) {

        if (sourceUri == null) {
            StringDecoder.decode("", "");
            return "";
        }

        ContentResolver resolver = AppRuntime.application.getContentResolver();
        if (resolver == null) {
            StringDecoder.decode("", "");
            return "";
        }

        InputStream is = null;
        String outputPath = "";
        BufferedOutputStream bos = null;
        try {
            is = resolver.openInputStream(sourceUri);

            if (is == null) {
                StringDecoder.decode("", "");
            } else {
                outputPath = buildCachePath(String.valueOf(System.currentTimeMillis()));
                // The output file is created before decoding, which is why the null-bitmap branch
                // must delete it.
                bos = new BufferedOutputStream(new FileOutputStream(new File(outputPath)));
                Bitmap bitmap = LMBitmapHelper.t(is);
                if (bitmap == null) {
                    StringDecoder.decode("", "");
                    deleteFile(outputPath);
                } else {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos);
                    // finally still runs before the caller gets this path, closing bos and so
                    // writing its buffered bytes; the file is complete when returned.
                    return outputPath;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            deleteFile(outputPath);
            FileLogger.logMessage(LOG_TAG, StringDecoder.decode("", "") + e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return "";
    }

    /**
     * Removes path only when it names an existing regular file. Empty paths, directories and
     * exceptions are ignored, so callers may pass the empty string left by a failed step.
     */
    public static void deleteFile(String path) {
        StringDecoder.decode("", "");
        try {
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.exists() && file.isFile()) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes sure the directory from BaseMediaHelper.getCacheDir() exists and returns a path inside
     * it built from dir, File.separator and fileName. mkdirs returns false both on failure and
     * when the directory already exists, so only a false result that is still not a directory is
     * logged. The path is returned either way.
     */
    public static String buildCachePath(String fileName) {
        StringBuilder builder = new StringBuilder();
        Application application = AppRuntime.application;
        String dir = TextHelper.appendAll(builder.append(BaseMediaHelper.getCacheDir()), File.separator, "", "");

        File file = new File(dir);
        if (!file.mkdirs()) {
            if (!file.isDirectory()) {
                FileLogger.logMessage(LOG_TAG, StringDecoder.decode("", "") + file.getAbsolutePath());
            }
        }

        return androidx.browser.trusted.p_2.b("", "", TextHelper.newBuilderTriple(dir, File.separator, fileName));
    }

    /**
     * The action and MIME type come from StringDecoder; the data is MediaStore's external video
     * collection.
     */
    public static Intent createVideoPickIntent() {
        Intent intent = new Intent(StringDecoder.decode("", ""));
        intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, StringDecoder.decode("", ""));
        return intent;
    }

    //压缩封面图片
    public static void compressAndUpload(Uri sourceUri, ThumbnailCallback callback) {
        FileLogger.logMessage(LOG_TAG, StringDecoder.decode("", "") + sourceUri);
        // Returns at once; CompressTask runs later through ThreadHandlers.postSecondary and
        // reports only through callback.
        ThreadHandlers.postSecondary(new CompressTask(sourceUri, callback));
    }

    /*
    抽取缩略图
     */
    public static void prepareVideoThumbnail(Uri videoUri, ThumbnailCallback callback,
                                             long size, long minTime, long maxTime, boolean filterGif) {
        // size, minTime and maxTime take -1 for their defaults: 10 MiB for size, no minimum, and
        // 60000 for maxTime. filterGif lets clips with zero duration, width and height past the
        // duration check.
        FileLogger.logMessage(LOG_TAG, StringDecoder.decode("", "") + videoUri);
        ThreadHandlers.postSecondary(new Runnable() {
            @Override
            public void run() {
                if (videoUri == null) {
                    if (callback != null)
                        callback.onError(1, null, StringDecoder.decode("", ""));
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    return;
                }

                try {
                    Preview info = MediaUtils.getVideoInfo(videoUri, null, null, null, null);
                    // The first lookup passes a null projection; only when it finds nothing is it
                    // retried with an explicit six-column projection.
                    if (info == null) {
                        String[] projection = {
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", "")
                        };
                        FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        info = MediaUtils.getVideoInfo(videoUri, projection, null, null, null);
                    }

                    // Both lookups failed, reported as code 1 like a missing file.
                    if (info == null) {
                        if (callback != null)
                            callback.onError(1, videoUri, StringDecoder.decode("", ""));
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        return;
                    }

                    long duration = info.timestamp;
                    // Values under 1000 are scaled by 1000, so a timestamp of 45 becomes 45000
                    // while 45000 stays as it is.
                    if (duration < 1000) duration = duration * 1000;

                    //避免不支持视频时长的情况，时长为0不过滤
                    if (duration > (maxTime == -1 ? 60 * 1000 : maxTime) ||
                            ((minTime != -1) && duration < minTime)) {
                        // With maxTime -1 the ceiling is 60000, so 90000 fails; minTime applies
                        // only when it is not -1. A zero duration can fail only against minTime,
                        // and with filterGif set and zero width and height such a clip goes on
                        // instead of getting code 8.
                        if (!(filterGif && duration == 0 && info.width == 0 && info.height == 0)) {
                            if (callback != null)
                                callback.onError(8, videoUri, StringDecoder.decode("", ""));
                            StringDecoder.decode("", "");
                            StringDecoder.decode("", "");
                            return;
                        }
                    }

                    // The path returned by MediaUtils.saveUriToFile, named from the current
                    // millisecond, must exist as a regular file before the size check.
                    String path = MediaUtils.saveUriToFile(videoUri,
                            System.currentTimeMillis() + StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""), true);
                    String content = info.caption;
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");

                    if (TextUtils.isEmpty(path)) {
                        if (callback != null)
                            callback.onError(1, videoUri, StringDecoder.decode("", ""));
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        return;
                    }

                    File file = new File(path);
                    if (!file.exists() || !file.isFile()) {
                        if (callback != null)
                            callback.onError(1, videoUri, StringDecoder.decode("", ""));
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        return;
                    }

                    long fileSize = file.length();
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    // With size -1 the limit is 10485760 bytes (10 MiB). A 12000000-byte file or
                    // an empty one is reported as code 3 with its length.
                    if (fileSize <= 0 || fileSize >
                            (size == -1 ? 10 * 1024 * 1024 : size)) {
                        if (callback != null)
                            callback.onError(3, videoUri, StringDecoder.decode("", "") + fileSize);
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        return;
                    }

                    // The saved file goes in as raw, used by createVideoThumbnail, and
                    // info.caption as path, used by the last fallback.
                    saveThumbnail(videoUri, path, content, callback);
                } catch (Exception e) {
                    // Any exception from the lookups, copying or saveThumbnail becomes code 4 with
                    // its text.
                    e.printStackTrace();
                    if (callback != null)
                        callback.onError(4, videoUri, e.toString());
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    e.toString();
                }
            }
        });
    }

    /*
    code:
        1：未找到相应文件
        2：文件过大
        3：封面图过大
        4：其他内部错误
        5：服务端错误
        6：服务端错误，返回数据异常
        7：网络相关错误 断网、connect失败 等

     */
    public static void uploadFile(Uri thumbUri, String thumbPath, String name, String ftoken, ThumbnailCallback callback) {
        // Streams the file at thumbPath as the request body to the URL in name and reports
        // progress, then success or code 7 by HTTP status. Once the try block is entered, finally
        // disconnects and deletes thumbPath on every outcome. Before that, the empty-name and size
        // failures delete the file themselves, and a missing file leaves nothing to delete.
        StringDecoder.decode("", "");
        // name is the upload URL, so an empty one is code 6.
        if (TextUtils.isEmpty(name)) {
            if (callback != null)
                callback.onError(6, thumbUri, StringDecoder.decode("", ""));
            deleteFile(thumbPath);
            FileLogger.logMessage(LOG_TAG, StringDecoder.decode("", ""));
            return;
        }

        File file = new File(thumbPath);
        if (!file.exists() || !file.isFile()) {
            if (callback != null)
                callback.onError(1, thumbUri, StringDecoder.decode("", ""));
            FileLogger.logMessage(LOG_TAG, StringDecoder.decode("", ""));
            return;
        }

        long size = file.length();
        // Same 1 to 5242880-byte range as CompressTask; failures are code 2.
        if (size <= 0 || size > (5 * 1024 * 1024)) {
            if (callback != null)
                callback.onError(2, thumbUri,
                        TextHelper.concat("", "", new StringBuilder(), size));
            deleteFile(thumbPath);
            FileLogger.logMessage(LOG_TAG, StringDecoder.decode("", "")
                    + size);
            return;
        }
        StringDecoder.decode("", "");
        HttpURLConnection conn = null;
        FileInputStream in = null;
        OutputStream out = null;
        try {
            // name is used directly as the upload URL.
            conn = (HttpURLConnection) (new URL(name)).openConnection();
            if (conn == null) {
                if (callback != null) {
                    callback.onError(7, thumbUri, StringDecoder.decode("", ""));
                }
                FileLogger.logMessage(LOG_TAG, StringDecoder.decode("", ""));
                return;
            }
            /*allow Inputs & Outputs*/
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod(StringDecoder.decode("", ""));
            // 15 s to connect and 20 s per read, including the wait for the response code.
            conn.setConnectTimeout(15 * 1000);
            conn.setReadTimeout(20 * 1000);
            conn.setRequestProperty(StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""));
            conn.setRequestProperty(StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""));
            conn.setRequestProperty(StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""));
            conn.setRequestProperty(StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""));
            conn.setRequestProperty(StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""));
            conn.setRequestProperty(StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""));
            conn.setRequestProperty(StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""));

            // Errors here are swallowed and caught by the null checks below, so they surface as
            // code 7 rather than 4.
            try {
                in = new FileInputStream(file);
            } catch (Exception e) {
                e.printStackTrace();
                StringDecoder.decode("", "");
                e.toString();
            }
            if (null == in) {
                if (callback != null) {
                    callback.onError(7, thumbUri, StringDecoder.decode("", ""));
                }
                FileLogger.logMessage(LOG_TAG, StringDecoder.decode("", ""));
                return;
            }

            try {
                out = conn.getOutputStream();
            } catch (Exception e) {
                e.printStackTrace();
                StringDecoder.decode("", "");
                e.toString();
            }
            if (out == null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onError(7, thumbUri, StringDecoder.decode("", ""));
                }
                FileLogger.logMessage(LOG_TAG, StringDecoder.decode("", ""));
                return;
            }

            // Copies in 64 KiB chunks until size bytes are sent. A read or write error only breaks
            // the loop, and the response code still decides the result. A 262144-byte file reports
            // 25, 50, 75 and 100.
            int bufLen = 1024 * 64;
            byte[] buf = new byte[bufLen];
            int bytesRead = -1;
            long uploaded = 0;
            while (uploaded < size) {
                try {
                    bytesRead = in.read(buf);
                } catch (Exception e) {
                    e.printStackTrace();
                    bytesRead = -1;
                    break;
                }
                if (bytesRead == -1)
                    break;
                else if (bytesRead == 0)
                    continue;

                try {
                    out.write(buf, 0, bytesRead);
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
                uploaded += bytesRead;
                if (callback != null) {
                    int progress = (int) (((float) uploaded / size) * 100.0);
                    callback.onProgress(thumbUri, progress);
                    StringDecoder.decode("", "");
                }
            }

            in.close();
            out.close();

            // getResponseCode waits for the server's reply. Only 200 counts as success, and
            // onSuccess gets an empty url with ftoken as coverUrl.
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                if (callback != null) {
                    callback.onSuccess(thumbUri, "", ftoken);
                }
                FileLogger.logMessage(LOG_TAG, StringDecoder.decode("", ""));
            } else {
                if (callback != null) {
                    callback.onError(7, thumbUri, StringDecoder.decode("", "") + code);
                }
                FileLogger.logMessage(LOG_TAG, StringDecoder.decode("", "") + code);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                // Failures such as a malformed URL or a failed response read become code 4.
                callback.onError(4, thumbUri, StringDecoder.decode("", "") + e);
            }
            FileLogger.logMessage(LOG_TAG, StringDecoder.decode("", "") + e);

        } finally {
            try {
                if (conn != null) {
                    conn.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Runs even after the early returns inside try, so the cached file is removed on every
            // outcome past the size check.
            deleteFile(thumbPath);
        }
    }
}
