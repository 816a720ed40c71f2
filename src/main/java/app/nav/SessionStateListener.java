/*
 * A single shared DownloadListener2 that mirrors download progress into KEY_DOWNLOAD_DONE. A task
 * in state 2 sets it false, a retryable task sets it true, and a finished task that will not retry
 * is only logged under ImageDownloader's tag.
 */
package app.nav;

import app.settings3.PrefsStore;
import app.download3.DownloadListener2;
import app.download3.DownloadTask;
import app.lang.KeyCombiner;
import app.logging.FileLogger;
import app.main.MainApplication;

public final class SessionStateListener implements DownloadListener2 {
    public static final SessionStateListener instance = new SessionStateListener();

    @Override
    public final void onTaskUpdated(DownloadTask task) {
        String logTag = ImageDownloader.logTag;
        int i = task.state;
        // State 2 is tested first, so a retryable task in state 2 still sets the flag false.
        if (i == 2) {
            PrefsStore.getInstance(MainApplication.instance).putBoolean(PrefsStore.KEY_DOWNLOAD_DONE, false);
        } else {
            if (task.isRetryable()) {
                PrefsStore.getInstance(MainApplication.instance).putBoolean(PrefsStore.KEY_DOWNLOAD_DONE, true);
            } else {
                if (task.isDone()) {
                    FileLogger.logMessage(ImageDownloader.logTag
                            , KeyCombiner.combine(
                                    "", "") + task);
                }
            }
        }
    }
}
