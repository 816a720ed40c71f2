package app.live.ui;

import android.app.Activity;

import app.listener2.Callback;

/**
 * The result listener of the status request a live room (live.room.LiveRoomActivity) sends as it closes: the request
 * answers only whether the server took it (1 or 2), and the closing room takes no action on that.
 */
public class DataLoadCallback implements Callback {
    public final Activity host;

    public DataLoadCallback(Activity host) {
        this.host = host;
    }

    @Override
    public void onResult(int code, Object result) {
    }
}
