package app.util2;

import app.download3.DownloadCallback;
import app.media3.VideoDownloader;

/**
 * {@link ResultDialogCallback} for the video downloader: the chat menu's video save (MessageMenuClickListener) reports its end
 * to the chat screen.
 */
public class VideoDownloadCallback extends ResultDialogCallback implements VideoDownloader.Listener {

    public VideoDownloadCallback(TrackerImpl tracker, DownloadCallback callback) {
        super((ActivityLifecycleTracker2) tracker, callback);
    }

    @Override
    public void onProgress(int percent) {
        onVolumeChanged(percent, 100);
    }
}
