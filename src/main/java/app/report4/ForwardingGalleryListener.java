/*
 * Passes each download task update through to the listener given at construction, and drops
 * updates when that listener is null.
 */
package app.report4;

import app.download3.DownloadListener2;
import app.download3.DownloadTask;

public class ForwardingGalleryListener implements DownloadListener2 {
    public final DownloadListener2 delegate;

    public ForwardingGalleryListener(WebPage webPage, DownloadListener2 downloadListener2) {
        this.delegate = downloadListener2;
    }

    @Override
    public void onTaskUpdated(DownloadTask downloadTask) {
        DownloadListener2 delegate = this.delegate;
        if (delegate != null) {
            delegate.onTaskUpdated(downloadTask);
        }
    }
}
