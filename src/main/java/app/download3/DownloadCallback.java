package app.download3;

/**
 * Whoever waits on a file download (the chat's video holder): the download's listeners report to it.
 */
public interface DownloadCallback {
}
