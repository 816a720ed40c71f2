/*
 * Prepares a track from a WatermarkInfo for download into the cache. It tries to route the URL
 * through the cache proxy, picks a random volume, and creates an empty destination file named from
 * a digest of the URL. It then queues the download with a ResultHandler that receives this
 * instance and the destination path, and so can reach its listener, handler and fields.
 * prepareTrack calls onFailed on the listener when the track or its URL is missing, or when no
 * destination file could be made.
 */
package app.media3;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import app.player.cache.CacheServerManager;

import app.logging.FileLogger;

import app.format2.UiHelper;

import app.util8.DigestUtil;

import app.download3.CacheManager;
import app.download3.DownloadInfo;

import util.strings.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.util.Random;

public class TrackDownloader {
    public static final String tag;

    static {
        StringDecoder.decode("", "");
        tag = TrackDownloader.class.getSimpleName();
    }

    public interface TrackDownloadListener {
        void onFailed();

        void onComplete(String mixerFile);

        void onVolumeChanged(float leftVolume, float rightVolume);
    }

    public Context context;
    public Handler handler;
    public TrackDownloadListener listener;
    public WatermarkPresenter.WatermarkInfo track;

    public float volume = 0.5f;
    /**
     * Four levels; prepareTrack picks one of them at random into volume for each track.
     */
    public float[] volumeLevels = new float[]{0.35f, 0.4f, 0.45f, 0.5f};
    public long startTime = 0;

    public String localPath;

    public TrackDownloader(Context context, Handler handler, TrackDownloadListener listener) {
        this.context = context;
        this.handler = handler;
        this.listener = listener;
    }

    public void prepareTrack(WatermarkPresenter.WatermarkInfo track) {
        this.track = track;
        if (track != null && !TextUtils.isEmpty(track.url)) {
            String trackUrl = "";
            try {
                // When the proxy lookup throws or yields an empty string, the original track URL
                // is used below.
                trackUrl = CacheServerManager.getInstance(context).toProxyUrl(track.url);
                FileLogger.logMessage(tag, StringDecoder.decode("", "") + trackUrl);
            } catch (Exception e) {
                e.printStackTrace();
                app.format2.UiHelper.logMessage("", "", new StringBuilder(), trackUrl, tag);
            }
            if (TextUtils.isEmpty(trackUrl)) {
                trackUrl = track.url;
            }
            Random rand = new Random();
            // nextInt(4) returns 0 to 3, matching the four entries, so volume becomes 0.35, 0.4,
            // 0.45 or 0.5.
            this.volume = this.volumeLevels[rand.nextInt(4)];
            String destPath = "";
            // destPath stays empty when the trimmed URL is empty or the cache directory lookup
            // returns nothing.
            if (!TextUtils.isEmpty(trackUrl) && !TextUtils.isEmpty(
                    CacheManager.InstanceHolder.instance.getDirFor(StringDecoder.decode(
                            "", ""), true))) {
                destPath = CacheManager.InstanceHolder.instance.getDirFor(StringDecoder.decode(
                        "", ""), true)
                        + DigestUtil.digestHex(trackUrl) + StringDecoder.decode(
                        "", "");
            }
            File destFile = new File(destPath);
            // Any earlier file at this path is deleted and recreated empty, so the download starts
            // from an empty file.
            if (destFile.exists()) {
                destFile.delete();
            }
            if (destFile.getParentFile() != null && !destFile
                    .getParentFile().exists()) {
                destFile.getParentFile().mkdirs();
            }
            try {
                // A failed create is only printed; the exists check below decides whether to
                // continue.
                destFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (destFile.exists()) {
                FileLogger.logMessage(tag, StringDecoder.decode(
                        "", "") + destFile.exists());
            } else {
                destPath = null;
            }
            if (TextUtils.isEmpty(destPath)) {
                FileLogger.logMessage(tag, StringDecoder.decode("", ""));
                if (this.listener != null) {
                    this.listener.onFailed();
                }
                return;
            }
            // localPath holds the URL that was actually requested, whether proxied or not.
            this.localPath = trackUrl;
            DownloadInfo.Builder builder = new DownloadInfo.Builder(trackUrl);
            builder.filePath = destPath;
            builder.notes = StringDecoder.decode("", "");
            builder.priority = 3;
            DownloadInfo downloadInfo = new DownloadInfo(builder);
            CacheManager.InstanceHolder.instance.requestDownloadListened(downloadInfo, new ResultHandler(TrackDownloader.this, destPath));
            // startTime records the moment the download was queued.
            this.startTime = System.currentTimeMillis();
        } else {
            FileLogger.logMessage(tag, StringDecoder.decode("", ""));
            if (this.listener != null) {
                this.listener.onFailed();
            }
        }
    }
}
