/*
 * Waits for the live room's surface to be created, then records timing step 1. It starts the live
 * session only when none of the media permissions is missing.
 */
package app.live.ui;

import android.view.SurfaceHolder;

import app.bridge2.PermissionUtils;

import util.strings.StringDecoder;

import live.room.LiveRoomActivity;

public class LiveSurfaceCallback implements SurfaceHolder.Callback {
    public final LiveRoomActivity liveRoom;
    public LiveSurfaceCallback(LiveRoomActivity liveRoom) { this.liveRoom = liveRoom; }

    public void surfaceCreated(SurfaceHolder holder) {
        // Only the first creation is needed, so the callback detaches itself.
        LiveRoomActivity liveRoom = this.liveRoom;
        String logTag = LiveRoomActivity.logTag;
        liveRoom.recordTiming(1);
        holder.removeCallback(this);
        // If any media permission is missing, startLive is not called here, and nothing in this
        // class tries again.
        if (!PermissionUtils.anyPermissionMissing(PermissionUtils.PERMISSIONS_MEDIA)) {
            this.liveRoom.startLive();
        }
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }
}
