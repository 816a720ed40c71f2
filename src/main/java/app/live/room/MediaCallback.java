/*
 * Routes room-level and chat info callbacks to a LiveRoomFragment4. Id info goes to its room
 * message handler, and reset reopens the vcall gift dialog; the other methods do nothing or return
 * fixed values.
 */
package app.live.room;

import java.util.HashMap;

import app.chat.model.ItemInfo;
import app.chat.model.Product;
import app.chat2.ChatInfoListener;

public class MediaCallback implements RoomLevelPresenterContract, ChatInfoListener {
    public final LiveRoomFragment4 chatRoom;

    public MediaCallback(LiveRoomFragment4 c) {
        chatRoom = c;
    }

    @Override
    public void onIdInfo(HashMap infos, int flag) {
        // The flag is ignored, and the map is passed on as given.
        chatRoom.handleRoomMessages(infos);
    }

    @Override
    public void reset() {
        // Reset always reopens the dialog with true and a null item.
        chatRoom.showVCallGiftDialog(true, null);
    }

    @Override
    public void onStatusChanged(boolean visible) {
    }

    /**
     * The fixed answers are level 0, not enabled and not ready, whatever the room state.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public void setListener(Product product) {
    }

    @Override
    public void onNameInfo(HashMap infos, int flag) {
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void show(ItemInfo info) {
    }

}
