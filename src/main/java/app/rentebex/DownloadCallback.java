package app.rentebex;

import app.download3.DownloadListener2;
import app.download3.DownloadTask;

/**
 * Waits on the download of an activity item's resource pack (ActPresenter's countdown items): once the pack is down,
 * the item goes to its manager's handler (message 1), which shows it in the chat list, as a pack already on disk does.
 */
public class DownloadCallback implements DownloadListener2 {
    public final ItemDownloadManager manager;
    public final CountdownItem item;

    public DownloadCallback(ItemDownloadManager manager, CountdownItem item) {
        this.manager = manager;
        this.item = item;
    }

    @Override
    public void onTaskUpdated(DownloadTask task) {
        if (task.isRetryable() && manager.handler != null) {
            manager.handler.obtainMessage(1, item).sendToTarget();
        }
    }
}
