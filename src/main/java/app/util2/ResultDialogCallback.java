/*
 * Turns track download outcomes into UI feedback on the NormalVidHolder passed in as the
 * DownloadCallback. Failure hides the loading view and shows a message, and completion first saves
 * the video at the given path with the holder's duration.
 */
package app.util2;

import app.assets.ResourceHelper;
import app.dispatch.NormalVidHolder;
import app.download3.DownloadCallback;
import app.listener2.MediaUtils;
import app.media3.TrackDownloader;

import com.highlive.live.R;

import java.util.Objects;

public class ResultDialogCallback implements TrackDownloader.TrackDownloadListener {
    public final DownloadCallback callback;

    public ResultDialogCallback(ActivityLifecycleTracker2 tracker, DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onVolumeChanged(float progress, float totalSize) {
        DownloadCallback cb = this.callback;
        if (cb != null) {
            Objects.requireNonNull(cb);
        }
    }

    @Override
    public void onFailed() {
        if (this.callback != null) {
            DownloadCallback cb = this.callback;
            // The callback must be a NormalVidHolder, since any other DownloadCallback throws
            // ClassCastException here and in onComplete.
            NormalVidHolder holder = (NormalVidHolder) cb;
            holder.host.hideLoading();
            String str = ResourceHelper.getInstance().getString(R.string.iittmm);
            holder.host.showMessage(str);
        }
    }

    @Override
    public void onComplete(String path) {
        if (this.callback != null) {
            NormalVidHolder holder = (NormalVidHolder) this.callback;
            // Saving comes before the loading view is hidden, so the message appears only after
            // saveVideo returns.
            MediaUtils.saveVideo(path, "", "", holder.info.duration);
            holder.host.hideLoading();
            String str = ResourceHelper.getInstance().getString(R.string.iittll);
            holder.host.showMessage(str);
        }
    }
}
