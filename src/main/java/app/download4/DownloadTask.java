/*
 * Runs one download job on its record: it resets stale resume state, then calls downloadFile in a
 * loop, retrying with a longer sleep after each failure until it succeeds, is paused or runs out
 * of tries. downloadFile streams the HTTP body into the target file, resuming at the saved byte
 * offset when allowed, and returns a numeric result code. The code is 1000 on success, 1002 on
 * pause, 2000 plus the status for HTTP errors, and other 10xx codes for exceptions. Progress and
 * the final outcome are stored through CacheManager and reported through notifyStatus, which needs
 * the listener to be a CacheManager.
 */
package app.download4;

import app.format.TextHelper;
import android.text.TextUtils;

import app.AppRuntime;
import app.bootstrap.UrlUtils;
import app.download3.CacheManager;
import app.download3.DownloadRecord;
import app.download3.FileCleanupTask;
import app.download3.TaskFinisher;
import app.download3.TaskStats;
import app.download3.TimestampUpdater;
import app.download3.ZipExtractor;
import app.util6.StringCodec;
import app.util8.FileUtils;
import app.util8.ThreadHandlers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.Objects;

public final class DownloadTask extends TaskBase {

    /**
     * Byte offset reached so far in the target file. It starts from the record's saved count and
     * is advanced by downloadFile after each written buffer.
     */
    public volatile long downloadedBytes;
    /**
     * Value from getContentLength for the current attempt, which is -1 when the server sends no
     * length.
     */
    public int totalLength;
    /**
     * Code from the latest attempt, or the code execute set itself after that attempt.
     */
    public int resultCode;
    /**
     * Percentage last reported to the listener; it throttles progress notifications.
     */
    public volatile int progress;
    /**
     * Record being downloaded; its state field is polled, so a value of 3 set from another thread
     * pauses the transfer.
     */
    public app.download3.DownloadTask info;

    /**
     * Returns true only when the download, and any copy to the media path, succeeds; every
     * failure, pause or exception path returns false.
     */
    public boolean execute(app.download3.DownloadTask info, Listener listener) {
        boolean isSuccess = true;

        this.info = info;
        this.listener = listener;
        String url = info.url;
        String path = info.path;

        // Nothing is stored or notified for a record without a URL or path.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path)) { return false; }

        resultCode = 0;
        errorMessage = null;
        this.path = path;

        try {
            File target = new File(path);

            this.info.errorCode = 0;
            // A saved offset without a file on disk cannot be resumed, so the download restarts
            // from byte 0.
            if (info.downloadedBytes > 0 && !target.exists()) {
                info.downloadedBytes = 0;
            }
            // A directory at the target path would make opening the file fail, so it is removed
            // first.
            if (target.exists() && target.isDirectory()) { target.delete(); }
            downloadedBytes = info.downloadedBytes;
        } catch (Exception e) { e.printStackTrace(); }

        try {
            StringCodec.encode("", "");
            String auxString3 = CacheManager.keyTertiary;

            Objects.requireNonNull(CacheManager.InstanceHolder.instance);
            CacheManager.database.tasks.size();
            String auxString5 = path;

            // The record is marked running (state 2) and persisted before the start notification,
            // so listeners see the updated state.
            info.retryCount = 1000;
            info.state = 2;
            CacheManager.cacheStore.updateRecord(info);
            // Notify start (state = 1)
            notifyStatus(1, info, 1000, null);

            // Tries allowed is the status limit minus the errors already recorded, plus one: a
            // limit of 3 with 0 errors gives 4 attempts. If the result is 0 or less, the loop
            // never runs, resultCode stays 0 and the failure path below is taken.
            int maxRetry = this.info.info.status - this.info.errorCode + 1;
            int attempt = 0;
            // The pause check runs before every attempt, so a pause set during the retry sleep
            // stops the job without another request.
            while (attempt < maxRetry) {
                // Check pause flag
                if (info.state == 3) {
                    resultCode = 1002;
                    notifyStatus(3, info, 1002, null);
                    break;
                }

                // Start download
                StringCodec.encode("", "");
                StringCodec.encode("", "");
                int newErrorCode = this.info.errorCode;
                StringCodec.encode("", "");
                long auxLong = this.info.totalBytes;
                StringCodec.encode("", "");
                long auxLong2 = this.info.downloadedBytes;
                // Each attempt continues from this.downloadedBytes, so bytes written by a failed
                // attempt count when canResume allows a ranged request.
                resultCode = downloadFile(url, path);

                // The record keeps the latest result code in retryCount.
                info.retryCount = resultCode;
                if (1000 == resultCode) {
                    StringCodec.encode("", "");
                    String auxString = this.info.info.mediaType;
                    break;
                }

                // If failed and retryable, sleep and retry
                if (attempt < maxRetry - 1) {
                    // The backoff grows linearly: 1 s after the first failure, 2 s after the
                    // second, and so on. The last allowed failure exits with no sleep.
                    attempt++;
                    try {
                        Thread.sleep(1000 * attempt);
                    } catch (Exception e) { e.printStackTrace(); }

                    // The error count is persisted on each retry, so a later run gets fewer tries.
                    // maxRetry is already fixed and does not change for this run.
                    this.info.errorCode++;
                    Objects.requireNonNull(CacheManager.InstanceHolder.instance);
                    CacheManager.cacheStore.updateRecord(this.info);
                } else {
                    break;
                }
            }

            // On success, a record that is not resumable and has a media path gets its file copied
            // there before it is marked done.
            if (1000 == resultCode) { // Success
                // Copy the downloaded file to the media path when the task is not resumable
                if (this.info.info.resumable == false && !TextUtils.isEmpty(this.info.info.mediaType)) {
                    String sourceFile = path;
                    String destinationFile = this.info.info.mediaType;
                    // If the copy fails, the error path marks state 5, drops the cache entry and
                    // deletes both the source and destination files.
                    boolean isCopySucccess = FileUtils.copyFile(FileUtils.toFile(sourceFile), FileUtils.toFile(destinationFile), true);

                    // Copy failed: mark as error and remove both files
                    if (!isCopySucccess) {
                        resultCode = 1018;
                        this.info.state = 5;
                        Objects.requireNonNull(CacheManager.InstanceHolder.instance);
                        CacheManager.database.updateTask(this.info);

                        CacheManager.cacheStore.deleteByKey(this.info.url);
                        try {
                            File fileMediaType = new File(this.info.info.mediaType);
                            File fileTempPath = new File(path);
                            FileUtils.deleteRecursively(fileMediaType);
                            FileUtils.deleteRecursively(fileTempPath);
                        } catch (Exception e) { e.printStackTrace(); }
                        notifyStatus(3, this.info, resultCode, null);
                        return false;
                    }
                }

                // State 4 marks completion; the cache entry keyed by URL is removed once the
                // database holds the final record.
                this.info.state = 4;
                Objects.requireNonNull(CacheManager.InstanceHolder.instance);
                CacheManager.database.updateTask(this.info);

                CacheManager.cacheStore.deleteByKey(this.info.url);
                errorMessage = StringCodec.encode("", "");
                notifyStatus(3, this.info, resultCode, errorMessage);
                return isSuccess;
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any unexpected exception ends the job with code 1017 and carries on to the shared
            // failure handling below.
            resultCode = 1017;
            errorMessage = StringCodec.encode("", "") + e.getMessage() + StringCodec.encode("", "");
        }

        // A paused record keeps state 3 so it can be resumed later; every other outcome, including
        // resultCode 0 when no attempt ran, becomes state 5.
        if (resultCode == 1002) {
            String auxString3 = CacheManager.keyTertiary;

            Objects.requireNonNull(CacheManager.InstanceHolder.instance);
            CacheManager.cacheStore.updateRecord(info);
        } else {
            info.state = 5;
            String auxString3 = CacheManager.keyTertiary;
            Objects.requireNonNull(CacheManager.InstanceHolder.instance);
            CacheManager.cacheStore.updateRecord(info);
        }

        // A log line with the URL, path, runtime flag, byte count and result code is written under
        // event 2010 for each outcome that is not a success.
        StringBuilder auxStringBuilder = new StringBuilder();

        auxStringBuilder.append(StringCodec.encode("", ""));
        auxStringBuilder.append(StringCodec.encode("", ""));
        auxStringBuilder.append(url);
        auxStringBuilder.append(StringCodec.encode("", ""));
        auxStringBuilder.append(path);
        auxStringBuilder.append(StringCodec.encode("", ""));
        auxStringBuilder.append(AppRuntime.isEnabled());
        auxStringBuilder.append(StringCodec.encode("", ""));
        TextHelper.append(auxStringBuilder, this.downloadedBytes, "", "");
        auxStringBuilder.append(this.resultCode);

        AppRuntime.logFormatted(2010, 0, auxStringBuilder.toString());

        Objects.requireNonNull(CacheManager.InstanceHolder.instance);
        CacheManager.database.updateTask(this.info);
        notifyStatus(3, this.info, resultCode, errorMessage);

        return false;
    }

    /**
     * The result code feeds execute's retry loop. An HTTP status of 400 or more returns 2000 plus
     * the status, e.g. 404 gives 2404, with no exception thrown.
     */
    public final int downloadFile(String urlString, String dest) {
        // Simple single-threaded download
        HttpURLConnection conn = null;
        InputStream in = null;
        RandomAccessFile raf = null;
        // Resuming is decided once per attempt, from the offset at the time of the call.
        boolean canChunk = canResume();

        try {
            // Replace spaces in the URL
            String newUrlStr = sanitizeUrl(urlString);

            // Spaces are replaced first, then the URL passes through UrlUtils.rewriteUrl before it
            // is parsed.
            newUrlStr = UrlUtils.rewriteUrl(newUrlStr);

            StringCodec.encode("", "");
            StringCodec.encode("", "");
            URL url = new URL(newUrlStr);
            conn = (HttpURLConnection) url.openConnection();
            // Both connect and read waits are capped at 55 seconds. Exceeding either throws
            // SocketTimeoutException, which maps to 1019.
            conn.setConnectTimeout(55000);
            conn.setReadTimeout(55000);
            conn.setRequestMethod(StringCodec.encode("", ""));
            // When resuming, a request header carrying the current byte offset is added.
            if (canChunk) {
                conn.setRequestProperty(StringCodec.encode("", ""), StringCodec.encode("", "") + downloadedBytes + StringCodec.encode("", ""));
            }
            conn.connect();

            int resp = conn.getResponseCode();

            if (resp >= 400) {
                errorMessage = StringCodec.encode("", "") + resp + StringCodec.encode("", "");
                return 2000 + resp;
            }

            // Only a positive length is saved to the record, so an unknown length (-1) leaves the
            // earlier totalBytes in place.
            totalLength = conn.getContentLength();
            if (totalLength > 0) {
                info.totalBytes = totalLength;
                String auxString3 = CacheManager.keyTertiary;
                Objects.requireNonNull(CacheManager.InstanceHolder.instance);
                CacheManager.cacheStore.updateRecord(info);
            }

            in = conn.getInputStream();
            raf = new RandomAccessFile(new File(dest), StringCodec.encode("", ""));
            // A resumed attempt writes from the saved offset; otherwise writing starts at offset
            // 0.
            if (canChunk) { raf.seek(downloadedBytes); }

            byte[] buffer = new byte[8192];
            int len;

            while ((len = in.read(buffer)) > 0) {
                // The buffer is written before the pause check. If paused, these bytes are in the
                // file but not counted in downloadedBytes, so a resume rewrites them.
                raf.write(buffer, 0, len);

                // Stop when paused
                if (info.state == 3) { return 1002; }

                downloadedBytes += len;
                int percent = computePercent(totalLength, downloadedBytes);
                // Progress is persisted and sent only when the percentage rises by more than 5
                // points, or when the count equals the length. For example, moving from 0 to 6
                // reports and 0 to 5 does not, so the saved offset can lag the file.
                if (percent - progress > 5 || totalLength == downloadedBytes) {
                    progress = percent;
                    info.downloadedBytes = downloadedBytes;
                    String auxString3 = CacheManager.keyTertiary;

                    Objects.requireNonNull(CacheManager.InstanceHolder.instance);
                    CacheManager.cacheStore.updateRecord(info);
                    notifyStatus(2, info, 0, null); // Downloading progress
                }
            }
            // End of stream (read returning -1) counts as success. The catch clauses below map
            // exceptions to codes: unknown host 1011, timeout 1019, missing file 1018, other I/O
            // 1020 and anything else 1010. Subclasses are caught before IOException.
            return 1000;

        } catch (UnknownHostException e) { errorMessage = StringCodec.encode("", "") + e.getMessage() + StringCodec.encode("", ""); return 1011; } catch (SocketTimeoutException e) { errorMessage = StringCodec.encode("", "") + e.getMessage() + StringCodec.encode("", ""); return 1019; } catch (FileNotFoundException e) { e.printStackTrace(); errorMessage = StringCodec.encode("", "") + e.getMessage() + StringCodec.encode("", ""); return 1018; } catch (IOException e) { errorMessage = StringCodec.encode("", "") + e.getMessage() + StringCodec.encode("", ""); return 1020; } catch (Exception e) { errorMessage = StringCodec.encode("", "") + e.getMessage() + StringCodec.encode("", ""); return 1010; } finally {
                // Close files
                if (in != null) { try { in.close(); } catch (IOException e) { e.printStackTrace(); } }
                // All three resources are released on every return path, including the early
                // HTTP-error and pause returns.
                if (raf != null) { try { raf.close(); } catch (IOException e) { e.printStackTrace(); } }

                // Disconnect http connection
                if (conn != null) { try { conn.disconnect(); } catch (Exception e) { e.printStackTrace(); } }
            }
    }

    public final int computePercent(long total, long downloaded) {
        int percent = 0;
        // Float division gives a whole percentage clamped to 0..100: 2500 of 10000 gives 25. A
        // total of 0 gives 0, and a total of -1 also ends at 0 through the clamp.
        if (total != 0) { percent = Math.min(100, Math.max((int) ((float) downloaded / total * 100), 0)); }

        return percent;
    }

    public boolean canResume() {
        // Resuming needs both a non-zero offset and the runtime flag; with either missing the file
        // is rewritten from the start.
        return downloadedBytes > 0 && AppRuntime.isEnabled();
    }

    public final String sanitizeUrl(String urlString) {
        // Null or space-free input is returned unchanged; replaceAll treats the single space as a
        // regular expression.
        if (urlString != null && urlString.contains(" ")) { return urlString.replaceAll(" ", StringCodec.encode("", "")); }
        return urlString;
    }

    /**
     *
     * @param status 1 = start, 2 = progress, 3 = end
     * @param info Task infor
     * @param resultCode Download process result
     * @param message Message when error
     */
    public final void notifyStatus(int status, app.download3.DownloadTask info, int resultCode, Object message) {
        // With no listener nothing is sent. A listener that is not a CacheManager throws
        // ClassCastException here, and status values other than 1, 2 and 3 do nothing.
        if (null != listener) {
            CacheManager manager = (CacheManager) listener;
            switch (status) {
                case 1 -> { // DOWNLOAD_STARTED
                    int what = 4;
                    // Every branch sends message 4 with the record, except a successful finish of
                    // a paused record, which hands off to extraction instead.
                    manager.sendMessage(what, info);

                    String url = info.url;
                    Map<String, app.download3.TaskStats.Record> map = TaskStats.entries;

                    long timestamp = System.currentTimeMillis();
                    // The start time is recorded by posting a TimestampUpdater for this URL
                    // through ThreadHandlers.postPrimary.
                    ThreadHandlers.postPrimary(new TimestampUpdater(url, timestamp));
                }

                case 3 -> { // DOWNLOAD_FINISHED
                    // Each finish is logged with the result code and the record's text form before
                    // the outcome is posted.
                    CacheManager.logEvent(StringCodec.encode("", ""), StringCodec.encode("", "") + resultCode + info.toString(), true);
                    boolean success = resultCode == 1000;

                    String url = info.url;
                    Map<String, app.download3.TaskStats.Record> map = TaskStats.entries;

                    long timestamp = System.currentTimeMillis();
                    // A TaskFinisher carries the URL, finish time, success flag and total bytes,
                    // and is posted whatever the outcome.
                    ThreadHandlers.postPrimary(new TaskFinisher(url, timestamp, success, info.totalBytes));

                    if (resultCode == 1000) { // SUCCESS
                        if (info.paused) {
                            String path = info.path;
                            String url2 = info.url;
                            String title = info.info.title;
                            boolean isVisible = info.info.visible;
                            boolean isDeleted = info.info.deleted;
                            String mediaType = info.info.mediaType;
                            String mediaTypeLog = mediaType;

                            FileCleanupTask zipTask = new FileCleanupTask(manager, isVisible, info, mediaType, title, url2, path, isDeleted);
                            // Extraction runs right away on the calling thread through run(), with
                            // the cleanup task as its follow-up step and the deleted flag passed
                            // as 1 or 0.
                            ZipExtractor.ExtractTask extract = new ZipExtractor.ExtractTask(path, mediaTypeLog, zipTask, isDeleted ? 1 : 0);
                            extract.run();
                        } else {
                            manager.storePath(info.info.title, info.url, info.info.mediaType);

                            Objects.requireNonNull(CacheManager.InstanceHolder.instance);
                            // A new cache record for the URL stores the title as etag, the media
                            // path as path and the description as mimeType, and replaces any
                            // earlier record.
                            app.download3.DownloadRecord.Draft auxDraft = new app.download3.DownloadRecord.Draft(info.url);
                            auxDraft.etag = info.info.title;
                            auxDraft.path = info.info.mediaType;
                            auxDraft.mimeType = info.info.description;

                            DownloadRecord auxRecord = new DownloadRecord(auxDraft);
                            CacheManager.cacheStore.replaceRecord(auxRecord);

                            int what = 4;
                            manager.sendMessage(what, info);
                        }
                    } else {
                        int what = 4;
                        manager.sendMessage(what, info);
                    } // Failed
                }

                case 2 -> { // DOWNLOAD_PROGRESS
                    int what = 4;
                    manager.sendMessage(what, info);
                }
            }
        } // listener != null
    }
}
