/*
 * Relays a click to the owning controller's clickCallback when one is set. The click listeners in
 * this package also cast the container's callback to this type and use its owner field to reach
 * the controller's player.
 */
package app.video;

import app.playback.ActionCallback;
import app.playback.ClickCallback;
import app.widget.VideoPlayerController;

public class ControlForwarder implements ClickCallback, ActionCallback {
    // 成员1: 指向 VideoPlayerController 实例
    public final VideoPlayerController owner;

    // 构造器
    public ControlForwarder(VideoPlayerController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick() {
        // 转发给 VideoPlayerController 持有的 ActionCallback 回调
        if (owner.clickCallback != null) {
            owner.clickCallback.onClick();
        }
    }
}
