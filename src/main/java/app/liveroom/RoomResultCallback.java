/*
 * Handles a credential request result for one item, on RecordListActivity's handler. The loading
 * flag for actionType is cleared first. Success means status 1 with a
 * CredentialRequest.TokenResult; it resets the item's status to 0 and shows a toast. Anything else
 * refreshes the item detail and shows a failure toast.
 */
package app.liveroom;

import com.highlive.live.R;

import chat2.ChatMessage;
import app.exchange.RecordListActivity;
import app.lifecycle.CallbackRegistry;
import app.listener2.Callback;
import app.net8.CredentialRequest;

public class RoomResultCallback implements Callback {
    public final RecordListActivity room;
    public final int actionType;
    public final String roomId;

    public RoomResultCallback(RecordListActivity room, int actionType, String roomId) {
        this.room = room;
        this.actionType = actionType;
        this.roomId = roomId;
    }

    @Override
    public void onResult(final int status, final Object result) {
        room.handler.post(new Runnable() {
            @Override
            public void run() {
                room.setLoadingFlag(actionType, false);

                ChatMessage item = RecordListActivity.findItemById(room, roomId);
                boolean success = status == 1 && result != null && result instanceof CredentialRequest.TokenResult;
                if (success) {
                    room.updateItemStatus(item, 0, true);
                    room.showToastRes(R.string.zzyy);

                    // Only type 29 also runs the CallbackRegistry callbacks, and only on success.
                    if(actionType == 29) {
                        CallbackRegistry.instance.runCallbacks(0);
                    }
                } else {
                    room.refreshDetail(item, actionType);
                    room.showToastRes(R.string.zzxx);
                }
            }
        });
    }
}
