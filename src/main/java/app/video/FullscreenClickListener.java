/*
 * Click handler that calls the container's actionCallback, but only when that callback exists and
 * the control panel is currently showing; otherwise the click is ignored.
 */
package app.video;

import android.view.View;

import app.widget.VideoPlayerView;

public class FullscreenClickListener implements View.OnClickListener {
    // 成员1: 指向 VideoPlayerView 实例
    public final VideoPlayerView container;

    // 构造器
    public FullscreenClickListener(VideoPlayerView container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        // 控制面板显示时，转发给 VideoPlayerView 的 ActionCallback 回调
        if (container.actionCallback != null) {
            if(container.controlPanel.isShowing()){
                container.actionCallback.onClick();
            }
        }
    }
}
