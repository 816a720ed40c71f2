/*
 * Callback tied to a live room activity whose onResult ignores both the code and the object.
 */
package app.live.ui;

import app.listener2.Callback;
import live.room.LiveRoomActivity;

/** No-op callback. */
public class EmptyProgressCallback implements Callback {

    public final LiveRoomActivity host;

    public EmptyProgressCallback(LiveRoomActivity liveRoomActivity) {
        this.host = liveRoomActivity;
    }

    @Override
    public void onResult(int i, Object obj) {
    }
}
