/*
 * Receives a room-info result for a message adapter and stores it and its fee flag on the adapter.
 * It then asks the avatar loader, on the adapter's handler, to recheck using that flag.
 */
package app.dispatch;

import app.chat4.MessageAdapter;
import app.listener2.Callback;

import app.net3.RoomInfo;

public class BoeCallback implements Callback {
    public final MessageAdapter owner;

    public BoeCallback(MessageAdapter messageAdapter) {
        this.owner = messageAdapter;
    }

    @Override
    public void onResult(int i, final Object data) {
        if (i == 1) {
            RoomInfo roomInfo = (RoomInfo) data;
            if (roomInfo == null) return;
            owner.account = roomInfo;
            // Only code 1 is handled. hasMore2 is true only when feeCount is exactly 1. The
            // recheck is posted to the handler and is skipped if no loader is set.
            owner.hasMore2 = roomInfo.feeCount == 1 ? true : false;
            owner.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (owner.avatarLoader != null) {
                        owner.avatarLoader.requestCheck(owner.hasMore2);
                    }
                }
            });
        }
    }
}
