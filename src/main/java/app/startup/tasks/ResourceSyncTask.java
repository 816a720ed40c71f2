/*
 * Reads a resource URL and an expected name from remote config, and downloads the resource into
 * the cache when it is missing. It stops early, logging, when either value is empty, when the name
 * differs from VersionInfo.BASE_NAME, or when a file named by the URL's hash already exists.
 * Otherwise it queues a blocking, forced download with three retries and hands the paths to
 * CacheFileListener to finish installing.
 */
package app.startup.tasks;

import android.text.TextUtils;

import app.codec.TextHelper;
import app.config.VersionInfo;
import app.download3.CacheManager;
import app.download3.DownloadInfo;
import app.lang.KeyCombiner;
import app.logging.FileLogger;
import app.util8.DigestUtil;
import app.vcall.ninebeam.VcallUtils;

import java.io.File;
import java.util.Objects;

import task.ChainedTask;

public class ResourceSyncTask extends ChainedTask {

    /**
     * 配置类
     */
    public static class SyncConfig {
        public static final int INTERVAL;

        static {
            INTERVAL = 0;
            KeyCombiner.combine("", "");
        }

        public static class SyncConfigHolder {
            public static final SyncConfig INSTANCE = new SyncConfig();
        }
    }

    @Override
    public void doWork() {
        FileLogger.logRecord(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""));
        String remoteBase = app.config10.RemoteConfig.getString(TextHelper.combine("", ""), TextHelper.combine("", ""), "").trim();
        String remoteMd5 = app.config10.RemoteConfig.getString(TextHelper.combine("", ""), TextHelper.combine("", ""), "").trim();
        if (TextUtils.isEmpty(remoteBase) || TextUtils.isEmpty(remoteMd5)) {
            FileLogger.logRecord(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""));
            return;
        }
        String bjkBase = VersionInfo.BASE_NAME;
        if (!bjkBase.equals(remoteMd5)) {
            FileLogger.logRecord(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""));
            return;
        }
        CacheManager cacheManager = CacheManager.InstanceHolder.INSTANCE;
        String key = KeyCombiner.combine("", "");
        // blkReal is the versioned target directory ending in a separator, so appending blkId
        // gives the file path checked below. Hashing the URL gives each remote resource its own
        // file name.
        String blkReal = cacheManager.getDirFor(key, false) + bjkBase + File.separator;
        String blkDir = cacheManager.getDirFor(KeyCombiner.combine("", ""), false) + KeyCombiner.combine("", "");
        String blkId = DigestUtil.hashHex(remoteBase);
        if (VcallUtils.fileExists(app.format.TextHelper.concat(blkReal, blkId))) {
            FileLogger.logRecord(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""));
            return;
        }
        FileLogger.logRecord(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""));
        String blkName = KeyCombiner.combine("", "");
        int interval = SyncConfig.INTERVAL;
        Objects.requireNonNull(SyncConfig.SyncConfigHolder.INSTANCE);
        DownloadInfo.Builder builder = new DownloadInfo.Builder(remoteBase);
        builder.forceDownload = true;
        builder.isBlocking = true;
        builder.destDir = blkDir;
        builder.retryTime = 3;
        DownloadInfo info = new DownloadInfo(builder);
        // The listener receives blkReal as the target directory and blkDir as the download folder
        // to delete afterwards.
        cacheManager.requestDownloadListened(info, new CacheFileListener(blkDir, blkName, blkReal, blkId, remoteBase));
    }
}
