/*
 * Player callbacks for the video share player dialog, and only onPrepared acts. It reveals the
 * video holder and sizes it to the display's effective width minus 100 dp. The height follows from
 * the video's own aspect ratio.
 */
package app.dialog5;

import android.view.View;
import android.widget.FrameLayout;

import app.player.cache.PlayerListener;
import app.util8.DisplayUtils;

public class PlayerVideoSizeListener implements PlayerListener  {
    public final VideoSharePlayerDialog playerView;

    public PlayerVideoSizeListener(VideoSharePlayerDialog playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onProgressUpdated(long currentPosition, long totalDuration) {
    }

    @Override
    public void onVideoSizeChanged2(int width, int height) {
    }

    @Override
    public void onBufferingUpdated(int bufferingProgress, int playbackProgress) {
    }

    @Override
    public void onEventLogged(long eventTimeMs, String event) {
    }

    @Override
    public void onPlaybackEnded() {
    }

    @Override
    public void onPrepared() {
        playerView.videoHolder.setVisibility(View.VISIBLE);
        int videoHeight = playerView.videoHolder.getmVideoHeight();
        // Height over width in float, so a 1280x720 video gives 0.5625.
        float aspectRatio = (float) videoHeight / playerView.videoHolder.getmVideoWidth();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) playerView.videoHolder.getLayoutParams();
        params.width = DisplayUtils.getEffectiveWidth() - DisplayUtils.dpToPx(100.0f);
        // params is the same object getLayoutParams returns, so this reads the width set just
        // above; a 1080 px width times 0.5625 gives 607.5, truncated to 607 px.
        params.height = (int) (playerView.videoHolder.getLayoutParams().width * aspectRatio);
        playerView.videoHolder.setLayoutParams(params);
    }
}
