/*
 * Click handler for the video surface that calls the controller engine's toggle with the surface
 * holder and the controller's current speed.
 */
package app.video;

import android.view.View;

import app.widget.VideoPlayerController;

public class SurfaceClickListener implements View.OnClickListener {
    // 成员1: 指向 VideoPlayerController 实例
    public final VideoPlayerController owner;

    // 构造器
    public SurfaceClickListener(VideoPlayerController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // 把画面的 SurfaceHolder 交给播放引擎处理点击
        owner.playerCore.engine.toggle(owner.surfaceView.getHolder(),owner.speed);
    }
}
