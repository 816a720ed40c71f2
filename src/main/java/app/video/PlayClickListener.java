/*
 * Click handler that reaches the controller through the ControlForwarder set as the container's
 * click callback. It resets the player, then has its engine replay on the surface holder at the
 * current speed. The container's auto-hide is cancelled whether or not a callback was set.
 */
package app.video;

import android.view.View;

import app.widget.VideoPlayerView;

public class PlayClickListener implements View.OnClickListener {
    // 成员1: 指向 VideoPlayerView 实例
    public final VideoPlayerView container;

    // 构造器
    public PlayClickListener(VideoPlayerView container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        // 通过 ClickCallback 重置播放器并重新播放
        if (container.clickCallback != null) {
            ControlForwarder forwarder = (ControlForwarder) container.clickCallback;
            // The reset runs before replay, so the engine replays on a player just cleared by
            // resetPlayer.
            forwarder.owner.resetPlayer();
            forwarder.owner.playerCore.engine.replay(forwarder.owner.surfaceView.getHolder(),forwarder.owner.speed);

        }
        container.cancelAutoHide();
    }
}
