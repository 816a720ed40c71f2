/*
 * Reacts to player events by driving a VideoPlayerController's engine and tip views. Progress goes
 * to the engine's updateProgress. Buffering shows an animated tip and schedules a seek. Start
 * hides the tip and starts the engine on the surface at the controller's speed. Seek and end go to
 * the engine, and errors show a short toast through the error callback's host.
 */
package app.video;

import android.view.View;
import android.widget.Toast;

import app.boot.KeyResolver;
import app.playback.ErrorCallback;
import app.playback.PlayerCallback;
import app.ui.DialogUtils;
import app.ui.ToastHelper;
import app.widget.VideoPlayerController;

import imageviewer.VideoPageHost;

public class PlayerEventHandler implements PlayerCallback {
    // 成员1: 指向 VideoPlayerController 实例
    public final VideoPlayerController owner;

    // 构造器
    public PlayerEventHandler(VideoPlayerController owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(float progress) {
        // 反馈进度回调
        KeyResolver.resolveKey("", "");
        owner.playerCore.engine.updateProgress(progress,144);
    }

    @Override
    public void onBuffering(long currentPosition) {
        // 反馈加载中回调，显示相关提示
        owner.tipView.setTextWithAnimation(DialogUtils.getText(owner.getContext(),
                KeyResolver.resolveKey("", "")));
        owner.tipLayout.setVisibility(View.VISIBLE);
        // The delay is 1500 minus the position in ms; for example, position 500 waits 1000 ms. At
        // 1500 or more the delay is not positive, so the seek runs as soon as the message loop
        // reaches it.
        owner.postDelayed(new Runnable() {
            @Override
            public void run() {
                owner.playerCore.engine.seek(true,currentPosition);
            }
        }, 1500L - currentPosition);
    }

    @Override
    public void onStart() {
        // 反馈准备就绪回调，隐藏提示语文案并启动视频引擎
        owner.tipLayout.setVisibility(View.INVISIBLE);
        // The tip is hidden before the engine starts, so the buffering tip does not stay over the
        // playing video.
        owner.playerCore.engine.start(owner.surfaceView.getHolder().getSurface(),owner.speed);
    }

    @Override
    public void onError() {
        // 反馈发生异常回调，展示相关提示
        ErrorCallback errorCallback = owner.errorCallback;
        if(errorCallback!=null) {
            // Requires the error callback to be a PlayErrorListener; its host supplies both the
            // text lookup and the toast's context. With no error callback the error is ignored.
            VideoPageHost host = ((VideoPageHost.PlayErrorListener) errorCallback).getHost();
            ToastHelper.show(host,
                DialogUtils.getText(host,
                        KeyResolver.resolveKey("", "")),
                Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onSeek(long currentPosition) {
        owner.playerCore.engine.seek(false,currentPosition);
    }

    @Override
    public void onEnd() {
        // 隐藏提示语文案并重置播放引擎
        owner.tipLayout.setVisibility(View.INVISIBLE);
        // The tip is hidden before the engine is reset, the same order as in onStart.
        owner.playerCore.engine.reset();
    }
}
