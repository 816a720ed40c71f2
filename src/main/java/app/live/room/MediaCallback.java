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
        chatRoom.handleRoomMessages(infos);
    }

    @Override
    public void reset() {
        chatRoom.showVCallGiftDialog(true, null);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    public int getState() {
        return 0;
    }

    @Override
    public void onProductSelected(Product product) {
    }

    @Override
    public void onInfoUpdated(HashMap infos, int flag) {
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isShowing() {
        return false;
    }

    @Override
    public void onItemInfo(ItemInfo info) {
    }

}
