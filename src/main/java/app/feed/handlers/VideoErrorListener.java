/*
 * MediaPlayer error listener for a video in the poster pager. It stops playback, hides the video
 * container and error view, shows the loading view, cancels the adapter's pending progress task
 * and shows a toast.
 */
package app.feed.handlers;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.highlive.live.R;

import app.AppRuntime;
import app.util8.ToastCompat;
import app.ui7.PosterPagerAdapter;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {

    public final PosterPagerAdapter owner;
    public final VideoView videoView;
    public final FrameLayout container;
    public final View loadingView;
    public final View errorView;

    public VideoErrorListener(PosterPagerAdapter owner, VideoView videoView, FrameLayout container,
                               View loadingView, View errorView) {
        this.owner = owner;
        this.videoView = videoView;
        this.container = container;
        this.loadingView = loadingView;
        this.errorView = errorView;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        videoView.stopPlayback();
        container.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        // Removing the pending runnable keeps the progress task from running again against the
        // stopped player.
        owner.handler.removeCallbacks(owner.progressRunnable);
        ToastCompat.show(AppRuntime.application, R.string.ffaakk, 0);
        // Returning true tells MediaPlayer the error was handled, so the completion listener is
        // not called.
        return true;
    }
}
