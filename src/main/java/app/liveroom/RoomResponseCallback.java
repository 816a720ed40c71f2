/*
 * Works like ReloadCallback, but for a ConfigRequest. On room.handler it clears the position's
 * loading flag and finds the item by tag. A ConfigResult with limit 1 sets the item's duration
 * from start, starts the countdown once, shows a success message and stores end as the user's
 * count. Any other limit refreshes the item, shows a failure message and opens GoldCardActivity. A
 * failed call only refreshes and shows that message.
 */
package app.liveroom;

import android.app.Activity;

import com.highlive.live.R;

import app.dialog13.GoldCardActivity;
import app.exchange.RecordListActivity;
import app.listener2.Callback;
import chat2.ChatMessage;
import app.net3.UserManager;
import app.net8.ConfigRequest;

public class RoomResponseCallback implements Callback {
    public final RecordListActivity room;
    public final int position;
    public final String tag;

    public RoomResponseCallback(RecordListActivity recordListActivity, int result, String str) {
        this.room = recordListActivity;
        this.position = result;
        this.tag = str;
    }

    @Override
    public void onResult(final int callback3, final Object total) {
        this.room.handler.post(new Runnable() {
            @Override
            public final void run() {
                RoomResponseCallback roomResponseCallback = RoomResponseCallback.this;
                String str = RecordListActivity.KEY_GROUP_PREFIX;
                roomResponseCallback.room.setLoadingFlag(roomResponseCallback.position, false);
                ChatMessage iTemInfo = RecordListActivity.findItemById(roomResponseCallback.room, roomResponseCallback.tag);
                if (callback3 == 1 && total != null && (total instanceof ConfigRequest.ConfigResult)) {
                    ConfigRequest.ConfigResult accountTaskResult = (ConfigRequest.ConfigResult) total;
                    if (accountTaskResult.limit == 1) {
                        iTemInfo.durationSeconds = accountTaskResult.start;
                        roomResponseCallback.room.updateItemStatus(iTemInfo, 0, true);
                        // compareAndSet makes sure only one message 1 is sent while the countdown
                        // flag is set, even if several items succeed.
                        if (roomResponseCallback.room.countdownRunning.compareAndSet(false, true)) {
                            roomResponseCallback.room.handler.sendEmptyMessage(1);
                        }
                        roomResponseCallback.room.showToastRes(R.string.hheeuu);
                        UserManager.instance.setCount(accountTaskResult.end);
                        return;
                    }
                    roomResponseCallback.room.refreshDetail(iTemInfo, roomResponseCallback.position);
                    roomResponseCallback.room.showToastRes(R.string.hheett);
                    // The cast requires room.context to be an Activity; anything else throws a
                    // ClassCastException here.
                    GoldCardActivity.start((Activity) roomResponseCallback.room.context, -1, 7, 901, null);
                    return;
                }
                roomResponseCallback.room.refreshDetail(iTemInfo, roomResponseCallback.position);
                roomResponseCallback.room.showToastRes(R.string.hheett);
            }
        });
    }
}
