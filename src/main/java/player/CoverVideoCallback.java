package player;

import android.view.View;
import android.widget.ImageView;

import app.legion.view.ReportVideoDialog;
import app.player.cache.PlayerListener;
import app.task5.MainHandler;
import app.widget5.ServerImageView;

/**
 * The report dialog's video player listener: the cover image stands over the video until the video is ready to play,
 * then it is hidden (the video loops, so nothing is done when it ends).
 */
public class CoverVideoCallback implements PlayerListener {

    public final ReportVideoDialog dialog;
    public final ServerImageView cover;

    public CoverVideoCallback(ReportVideoDialog dialog, ServerImageView cover) {
        this.dialog = dialog;
        this.cover = cover;
    }

    @Override
    public void onBufferingUpdated(int what, int extra) {
    }

    @Override
    public void onEventLogged(long time, String event) {
    }

    @Override
    public void onPlaybackEnded() {
    }

    @Override
    public void onPrepared() {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                ImageView view = cover;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onProgressUpdated(long position, long duration) {
    }

    @Override
    public void onVideoSizeChanged2(int width, int height) {
    }
}
