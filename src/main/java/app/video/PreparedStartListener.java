/*
 * MediaPlayer prepared listener that starts the controller's mediaPlayer field, not the player
 * passed in, so that field must hold the player being prepared.
 */
package app.video;

import android.media.MediaPlayer;

import app.widget.VideoPlayerController;

public class PreparedStartListener implements MediaPlayer.OnPreparedListener {

        public final VideoPlayerController owner;

        public PreparedStartListener(VideoPlayerController owner) {
            this.owner = owner;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            // 准备完成，开始播放视频
            owner.mediaPlayer.start();
        }
}
