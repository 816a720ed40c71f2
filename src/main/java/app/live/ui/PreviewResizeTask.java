/*
 * Resizes stickers in a live room to the expected video size, but only when the user is not the
 * room host and no recording is running.
 */
package app.live.ui;

import live.room.LiveRoomActivity;

public class PreviewResizeTask implements Runnable {
    public final LiveRoomActivity player;

    public PreviewResizeTask(LiveRoomActivity player) {
        this.player = player;
    }

    public void run() {
        if (!player.isHostRoom() && !player.isRecordingActive()) {
            int width;
            int height;
            // Mode 8 always uses 640 by 480. Otherwise the size is raised to the activity's video
            // size only when the session's width or height is smaller. For example, a 320x240
            // session against 720x1280 becomes 720x1280, and a session already large enough
            // returns with no change.
            if (player.liveMode == 8) {
                width = 640;
                height = 480;
            } else if (player.liveSession.videoWidth < LiveRoomActivity.getVideoWidth(player) ||
                    player.liveSession.videoHeight < LiveRoomActivity.getVideoHeight(player)) {
                width = LiveRoomActivity.getVideoWidth(player);
                height = LiveRoomActivity.getVideoHeight(player);
            } else {
                return;
            }
            LiveRoomActivity.updateStickerSize(player, width, height);
        }
    }
}
