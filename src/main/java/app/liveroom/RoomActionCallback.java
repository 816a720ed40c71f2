/*
 * Handles the result of a per-item action on RecordListActivity, on the activity's handler. It
 * clears the action's loading flag, updates the item found by roomId, shows a toast chosen by
 * actionType, and for type 29 runs the registered callbacks. A result counts as success only with
 * status 1 and a UserRequest.UserInfo2 object; otherwise the item detail is refreshed and a
 * failure toast is shown.
 */
package app.liveroom;

import android.text.TextUtils;

import com.highlive.live.R;

import chat2.ChatMessage;
import app.exchange.RecordListActivity;
import app.gift3.CacheClearer;
import app.gift3.GiftListCache;
import app.lifecycle.CallbackRegistry;
import app.listener2.Callback;
import app.net8.UserRequest;
import app.task5.MainHandler;

import java.util.ArrayList;

public class RoomActionCallback implements Callback {
    public final RecordListActivity room;
    public final int actionType;
    public final String roomId;

    public RoomActionCallback(RecordListActivity room, int actionType, String roomId) {
        this.room = room;
        this.actionType = actionType;
        this.roomId = roomId;
    }

    @Override
    public void onResult(final int status, final Object result) {
        room.handler.post(new Runnable() {
            @Override
            public void run() {
                // The loading flag is cleared before the outcome is checked, so it resets on both
                // success and failure.
                room.setLoadingFlag(actionType, false);

                ChatMessage item = RecordListActivity.findItemById(room, roomId);
                boolean success = status == 1 && result != null
                        && result instanceof UserRequest.UserInfo2;
                if (success) {
                    // An item whose flag is 1 is decremented. Any other flag value leads to
                    // re-marking the items of the same type.
                    boolean newState = item.flag == 1;
                    if(newState) {
                        RecordListActivity.decrementItem(room, item);
                    } else {
                        // 同类型条目中：已激活的重置，与roomId匹配的设为激活
                        ArrayList<ChatMessage> list = room.items;
                        if (list != null && list.size() > 0 && !TextUtils.isEmpty(roomId)) {
                            for (ChatMessage entry : room.items) {
                                if (entry.roomType == actionType) {
                                    // Because of the continue, an entry already at status 1 is
                                    // reset to 0 even when its key equals roomId. Only inactive
                                    // entries that match roomId become 1, and an empty roomId or
                                    // empty list skips this pass.
                                    if (entry.status == 1) {
                                        room.updateItemStatus(entry, 0, false);
                                        continue;
                                    }
                                    if (TextUtils.equals(entry.getKey(), roomId)) {
                                        room.updateItemStatus(entry, 1, true);
                                    }
                                }
                            }
                        }
                    }
                    switch (actionType) {
                        case 28:
                            room.showToastRes(R.string.iieebb);
                            break;
                        case 4:
                            room.showToastRes(R.string.rrqq);
                            // Type 4 also queues a CacheClearer for the GiftListCache instance
                            // through MainHandler.execute.
                            MainHandler.execute(new CacheClearer(GiftListCache.getInstance()));
                            break;
                        case 26:
                            room.showToastRes(R.string.zzzz);
                            break;
                        default:
                            room.showToastRes(R.string.aaaabb);
                            break;
                    }
                    // Type 29 has no case of its own, so it gets the default toast and then runs
                    // the registry callbacks with 0.
                    if(actionType == 29) {
                        CallbackRegistry.instance.runCallbacks(0);
                    }
                } else {
                    room.refreshDetail(item, actionType);
                    room.showToastRes(R.string.aaaaaa);
                }
            }
        });
    }
}
