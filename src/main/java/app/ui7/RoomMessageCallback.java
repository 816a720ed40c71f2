/*
 * Forwards only status 1 results to the room handler, as message 4 with the payload as obj; other
 * statuses are dropped.
 */
package app.ui7;

import android.os.Message;

import app.listener2.Callback;

public class RoomMessageCallback implements Callback {

    public final AnchorActivity room;
    public RoomMessageCallback(AnchorActivity activity) {
        room = activity;
    }

    @Override
    public void onResult(int resultCode, Object data) {
        if (resultCode == 1) {
            Message.obtain(room.handler, 4, data).sendToTarget();
        }
    }
}
