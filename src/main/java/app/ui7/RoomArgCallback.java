/*
 * Forwards every result to the anchor activity's handler as message 7, with the status in arg1 and
 * the payload in obj, sent directly from the calling thread without posting.
 */
package app.ui7;

import android.os.Message;

import app.listener2.Callback;

public class RoomArgCallback implements Callback {

    public final AnchorActivity room;

    public RoomArgCallback(AnchorActivity anchorActivity) {
        room = anchorActivity;
    }

    @Override
    public void onResult(int arg1, Object arg2) {
        Message message = Message.obtain();
        message.what = 7;
        message.obj = arg2;
        message.arg1 = arg1;
        room.handler.sendMessage(message);
    }
}
