/*
 * Relays each player event to VideoPlayerView's playerCallback when one is set, and handles the
 * view's auto-hide alongside. Buffering and start cancel auto-hide. Seek cancels it and then
 * schedules it again. Progress, error and end leave it alone. The auto-hide calls run even with no
 * callback set.
 */
package app.video;

import app.playback.PlayerCallback;
import app.widget.VideoPlayerView;

public class ProgressCallbackForwarder implements PlayerCallback {

    public final VideoPlayerView owner;

    public ProgressCallbackForwarder(VideoPlayerView owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(float progress) {
        // 转发进度反馈回调
        if (owner.playerCallback != null) {
            owner.playerCallback.onProgress(progress);
        }
    }

    @Override
    public void onBuffering(long currentPosition) {
        // 转发缓冲反馈回调
        if (owner.playerCallback != null) {
            owner.playerCallback.onBuffering(currentPosition);
        }

        // Cancelled after forwarding, so the controls stay up while buffering whether or not a
        // callback exists.
        owner.cancelAutoHide();
    }

    @Override
    public void onStart() {
        // 转发准备就绪反馈回调
        if (owner.playerCallback != null) {
            owner.playerCallback.onStart();
        }
        owner.cancelAutoHide();
    }

    @Override
    public void onError() {
        // 转发发生异常反馈回调
        if (owner.playerCallback != null) {
            owner.playerCallback.onError();
        }
    }

    @Override
    public void onSeek(long currentPosition) {
        // 转发seek操作反馈回调
        if (owner.playerCallback != null) {
            owner.playerCallback.onSeek(currentPosition);
        }
        // The cancel comes before the schedule, so any earlier pending hide is cleared before a
        // new one is set.
        owner.cancelAutoHide();
        owner.scheduleAutoHide();
    }

    @Override
    public void onEnd() {
        // 转发播放结束反馈回调
        if (owner.playerCallback != null) {
            owner.playerCallback.onEnd();
        }
    }

}
