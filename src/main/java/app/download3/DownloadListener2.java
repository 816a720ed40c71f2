/*
 * Single-method callback that hands a DownloadTask to its implementer.
 */
package app.download3;

public interface DownloadListener2 {

    void onTaskUpdated(DownloadTask task);
}
