/*
 * Refreshes a downloaded config resource for expectedValue. If the value stored under KEY_CONFIG
 * differs, it logs the stored value and runs the downloader's cleanupTask to clear the download
 * directory. It then requests a download of expectedValue that is visible, archived, resumable and
 * priority 1, reporting through the downloader's logListener, and stores expectedValue under
 * KEY_CONFIG.
 */
package app.nav;

import android.text.TextUtils;

import app.settings3.PrefsStore;
import app.download3.CacheManager;
import app.download3.DownloadInfo;
import app.lang.KeyCombiner;
import app.main.MainApplication;
import app.logging.FileLogger;

public class ConfigRefreshTask implements Runnable {
    public final ImageDownloader downloader;
    public final String expectedValue;

    public ConfigRefreshTask(ImageDownloader downloader, String obj) {
        this.downloader = downloader;
        expectedValue = obj;
    }

    @Override
    public void run() {
        String configValue = PrefsStore.getInstance(MainApplication.instance).getString(PrefsStore.KEY_CONFIG, "");
        // Cleanup runs only when the value changed, so a repeat run with the same value keeps
        // existing files but still requests the download.
        if (!TextUtils.equals(expectedValue, configValue)) {
            FileLogger.logMessage(KeyCombiner.combine("", ""), KeyCombiner.combine("", "") + configValue);
            downloader.cleanupTask.run();
        }
        DownloadInfo.Builder builder = new DownloadInfo.Builder(expectedValue);
        builder.visible = true;
        builder.archived = true;
        builder.resumable = true;
        String keyTertiary = CacheManager.keyTertiary;
        builder.mediaType = CacheManager.InstanceHolder.instance
                .getDirFor(KeyCombiner.combine("", ""), true);
        builder.notes = KeyCombiner.combine("", "");
        builder.priority = 1;
        CacheManager.InstanceHolder.instance.requestDownloadListened(new DownloadInfo(builder), downloader.logListener);
        // Written after the request, so the next run with this value skips the cleanup.
        PrefsStore.getInstance(MainApplication.instance).putString(PrefsStore.KEY_CONFIG, expectedValue);
    }
}
