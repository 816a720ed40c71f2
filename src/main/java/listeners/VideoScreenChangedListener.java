package listeners;

import image.gallery.VideoPlayerFragment;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Fits the video page's player to the video's size once the player knows it, and puts the player in its container.
 */
public class VideoScreenChangedListener implements IMediaPlayer.OnVideoSizeChangedListener {
    public final VideoPlayerFragment fragment;

    public VideoScreenChangedListener(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
        VideoPlayerFragment page = this.fragment;
        if (page.player == null || page.playerContainer == null || width == 0 || height == 0) {
            return;
        }
        page.adjustVideoLayout(width, height);
        page.player.setParentView(page.playerContainer);
    }
}
