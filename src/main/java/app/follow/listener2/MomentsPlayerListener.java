/*
 * Receives video player events for a MomentsFragment item and adjusts the views passed in at
 * construction. When playback ends, the fragment's play helper is started again. When the player
 * is prepared, the progress bar and label image are hidden through the UI handler. The other
 * callbacks only make StringHelper.convert calls or do nothing.
 */
package app.follow.listener2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import app.player.cache.PlayerListener;
import app.common.util.StringHelper;
import app.widget5.LabelImageView;

import com.hl.follow.fragment.MomentsFragment;

/**
 * Player listener for MomentsFragment video playback.
 */
public class MomentsPlayerListener implements PlayerListener {

    public final ViewGroup container;
    public final MomentsFragment fragment;
    public final ProgressBar progressBar;
    public final LabelImageView imageView;

    public MomentsPlayerListener(MomentsFragment fragment, ProgressBar progressBar, LabelImageView imageView, ViewGroup container) {
        this.fragment = fragment;
        this.progressBar = progressBar;
        this.imageView = imageView;
        this.container = container;
    }

    @Override
    public void onPlaybackEnded() {
        StringHelper.convert("", "");
        StringHelper.convert("", "");
        // Starting the helper again at every end replays the clip; if there is no helper, playback
        // simply stays stopped.
        if (fragment.mVideoPlayHelper != null) {
            fragment.mVideoPlayHelper.start();
        }
    }

    @Override
    public void onVideoSizeChanged2(int width, int height) {
        StringHelper.convert("", "");
        StringHelper.convert("", "");
    }

    @Override
    public void onBufferingUpdated(int percent, int duration) {
        StringHelper.convert("", "");
        StringHelper.convert("", "");
    }

    @Override
    public void onPrepared() {
        StringHelper.convert("", "");
        StringHelper.convert("", "");
        // The view changes are posted to the fragment's UI handler, so they run on the handler's
        // thread no matter which thread reports that playback is prepared.
        fragment.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                    container.setFocusable(false);
                }
            }
        });
    }

    @Override
    public void onProgressUpdated(long self, long duration) {
        StringHelper.convert("", "");
    }

    @Override
    public void onEventLogged(long eventType, String arg) {
    }
}
