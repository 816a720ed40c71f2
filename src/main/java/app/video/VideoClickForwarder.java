/*
 * Relays a click to the controller's extraClickCallback when set; ControlForwarder uses the
 * controller's clickCallback instead, so the two reach different slots.
 */
package app.video;

import app.playback.ActionCallback;
import app.widget.VideoPlayerController;

public class VideoClickForwarder implements ActionCallback {
    // 成员1: 指向 VideoPlayerController 实例
    public final VideoPlayerController owner;

    // 构造器
    public VideoClickForwarder(VideoPlayerController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick() {
        if (owner.extraClickCallback != null) {
            owner.extraClickCallback.onClick();
        }
    }
}
