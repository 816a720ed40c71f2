/*
 * On a video size change, fits landscape video to the controller's width. The surface gets full
 * width and a height scaled by the video's aspect ratio, centred by FrameLayout gravity. Portrait
 * and square videos leave the layout as it was.
 */
package app.video;

import android.media.MediaPlayer;
import android.view.Gravity;
import android.widget.FrameLayout;

import app.widget.VideoPlayerController;

public class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {

    public final VideoPlayerController owner;

    public VideoSizeListener(VideoPlayerController owner) {
        this.owner = owner;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int w, int h) {
        // 横向视频按控件宽度等比计算画面高度并居中
        float videoWidth = owner.mediaPlayer.getVideoWidth();
        float videoHeight = owner.mediaPlayer.getVideoHeight();
        if (videoWidth > videoHeight) {
            // For example, a 1920 x 1080 video in a 720 px wide controller gives 1080 / 1920 * 720
            // = 405 px; a controller not yet laid out has width 0 and gives height 0.
            int height = (int) (videoHeight / videoWidth * owner.getWidth());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
            params.gravity = Gravity.CENTER;
            owner.surfaceView.setLayoutParams(params);
        }
    }
}
