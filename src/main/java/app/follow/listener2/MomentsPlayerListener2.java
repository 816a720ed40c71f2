/*
 * Receives player events for one video card in a MomentsFragmentNew. Once the video is prepared,
 * it hides the card's progress bar and its LabelImageView overlay on the fragment's UI handler and
 * makes the container unfocusable. When playback ends, it starts the fragment's video holder
 * again, so the clip loops. Progress, size, buffering and log events change no view state.
 */
package app.follow.listener2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.hl.follow.fragment.MomentsFragmentNew;

import app.lang.KeyCombiner;
import app.player.cache.PlayerListener;
import app.widget5.LabelImageView;

public class MomentsPlayerListener2 implements PlayerListener {
    /**
     * Named callback, but it is the overlay view hidden when playback is ready; it may be null.
     */
    public final LabelImageView callback;
    public final ViewGroup container;
    public final MomentsFragmentNew fragment;
    public final ProgressBar progressBar;

    public MomentsPlayerListener2(MomentsFragmentNew fragment, ProgressBar progressBar, LabelImageView callback, ViewGroup container) {
        this.fragment = fragment;
        this.progressBar = progressBar;
        this.callback = callback;
        this.container = container;
    }

    @Override
    public void onProgressUpdated(long progress, long duration) {
        String key = KeyCombiner.combine("", "");
    }

    @Override
    public void onVideoSizeChanged2(int width, int height) {
        String key = KeyCombiner.combine("", "");
        String value = KeyCombiner.combine("", "");
    }

    @Override
    public void onBufferingUpdated(int percent, int total) {
        String key = KeyCombiner.combine("", "");
        String value = KeyCombiner.combine("", "");
    }

    @Override
    public void onPrepared() {
        String key = KeyCombiner.combine("", "");
        String value = KeyCombiner.combine("", "");
        // View changes are posted to uiHandler, so they run on that handler's thread whichever
        // thread calls onPrepared.
        this.fragment.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // The progress bar and the overlay are each optional; a null one is skipped.
                if (MomentsPlayerListener2.this.progressBar != null) {
                    MomentsPlayerListener2.this.progressBar.setVisibility(View.GONE);
                }
                if (MomentsPlayerListener2.this.callback != null) {
                    MomentsPlayerListener2.this.callback.setVisibility(View.GONE);
                    // The container is made unfocusable only when an overlay is present, at the
                    // moment that overlay is hidden.
                    MomentsPlayerListener2.this.container.setFocusable(false);
                }
            }
        });
    }

    @Override
    public void onPlaybackEnded() {
        String key = KeyCombiner.combine("", "");
        String value = KeyCombiner.combine("", "");
        // Restarts playback when a video holder exists; with none, the video just stays stopped.
        if (this.fragment.videoHolder != null) {
            this.fragment.videoHolder.start();
        }
    }

    @Override
    public void onEventLogged(long timestamp, String cause) {
    }

}
