/*
 * Click handler that, when the container has a click callback, releases the playback engine of the
 * controller behind it, then cancels the container's auto-hide in every case.
 */
package app.video;

import android.view.View;

import app.widget.VideoPlayerView;

public class BackClickListener implements View.OnClickListener {
    // 成员1: 指向 VideoPlayerView 实例
    public final VideoPlayerView container;

    // 构造器
    public BackClickListener(VideoPlayerView container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        // 通过 ClickCallback 找到播放器并释放播放引擎
        if (container.clickCallback != null) {
            // The cast requires the container's click callback to be a ControlForwarder, since its
            // owner field is the route to the controller's engine.
            ControlForwarder forwarder = (ControlForwarder) container.clickCallback;
            forwarder.owner.playerCore.engine.release();

        }
        container.cancelAutoHide();
    }
}
