/*
 * Waits for the screen-record service connection and, once it is connected, asks its binder to
 * request projection for the live room activity. Every other connection state is ignored.
 */
package app.live.ui;

import android.content.ComponentName;

import com.lorbenix.lmscreenrecordcomponent.LMScreenRecordConnection;
import com.lorbenix.lmscreenrecordcomponent.ScreenRecordBinder;

import live.room.LiveRoomActivity;

/** Attaches the host to the screen-record binder once connected. */
public class ScreenRecordConnectionListener implements LMScreenRecordConnection.ConnectionListener {

    public final LiveRoomActivity host;

    public ScreenRecordConnectionListener(LiveRoomActivity liveRoomActivity) {
        this.host = liveRoomActivity;
    }

    @Override
    public void onConnectionChanged(LMScreenRecordConnection lMScreenRecordConnection, int i, ComponentName componentName) {
        if (LMScreenRecordConnection.STATE.CONNECTED.getType() == i) {
            ScreenRecordBinder binder = lMScreenRecordConnection.getService();
            try {
                // Exceptions are printed and swallowed, so a failed request never escapes the
                // connection callback.
                binder.requestProjection(this.host);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
