/*
 * Handles download updates for a synced resource. When the task reports retryable, it logs, checks
 * that the file named by oldFileName exists in oldFolderPath, and queues a DeferredTask on the
 * pool. Otherwise it only logs.
 */
package app.startup.tasks;

import app.download3.DownloadListener2;
import app.download3.DownloadTask;
import app.lang.KeyCombiner;
import app.logging.FileLogger;
import app.task5.ThreadPools;

import java.io.File;

public final class CacheFileListener implements DownloadListener2 {
    public final String oldFolderPath;
    public final String oldFileName;
    public final String oldFilePath;
    public final String versionCode;
    public final String versionName;

    public CacheFileListener(String oldFolderPath, String oldFileName, String oldFilePath, String versionCode, String versionName) {
        this.oldFolderPath = oldFolderPath;
        this.oldFileName = oldFileName;
        this.oldFilePath = oldFilePath;
        this.versionCode = versionCode;
        this.versionName = versionName;
    }

    @Override
    public final void onTaskUpdated(DownloadTask task) {
        if (task.isRetryable()) {
            FileLogger.logRecord(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""));
            File oldFile = new File(this.oldFolderPath, this.oldFileName);
            if (oldFile.exists()) {
                // Argument order matters: the DeferredTask clears oldFilePath, copies the file
                // into it under the versionCode string, deletes oldFolderPath, and stores
                // versionName in preferences.
                ThreadPools.postToPool(new DeferredTask(this.oldFilePath, this.versionCode, oldFile, this.oldFolderPath, this.versionName));
            }
        } else {
            FileLogger.logRecord(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""));
        }
    }
}
