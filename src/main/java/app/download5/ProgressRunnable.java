/*
 * Carries a byte count and a total from the download loop and, when run, reports a whole
 * percentage to the handler's listener.
 */
package app.download5;

import netclient.FileDownloadCallback;

public class ProgressRunnable
        implements Runnable {
    public final long current;
    public final FileDownloadHandler handler;
    public final long total;

    public ProgressRunnable(FileDownloadHandler filedownloadhandler, long l, long l1) {
        handler = filedownloadhandler;
        current = l;
        total = l1;
    }

    @Override
    public void run() {
        // For 512 of 2048 this gives 0.25 and reports 25; the int cast truncates. The handler must
        // be a FileDownloadCallback, or the cast throws ClassCastException.
        float progress = (float) current * 1.0F / (float) total;
        ((FileDownloadCallback) handler).listener.onProgress((int) (progress * 100.0F));
    }
}
