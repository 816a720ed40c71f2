/*
 * Forwards game-center events to a live chat fragment. Play calls the close callback, detail sends
 * a gift by item id, action shows the action and item text as a styled message, and share opens
 * the default dialog. Receive shows a bubble, claim updates guard seat 6, and tap refreshes the
 * host view.
 */
package app.live.room;

import com.valnelor.video.chat.gamecenter.GameCenterController;
import model4.ItemData;

public class LiveRoomActionListener implements GameCenterController.GameCenterListener {
    public final LiveChatFragment room;

    public LiveRoomActionListener(LiveChatFragment room) {
        this.room = room;
    }

    @Override
    public void onPlay() {
        // The callback and both presenters may be null; each is checked, so a missing one turns
        // that event into a no-op.
        if (room.closeCallback != null) {
            room.closeCallback.onClose();
        }
    }

    @Override
    public void onDetail(ItemData item) {
        room.sendFenroNorGift(item.itemId, null);
    }

    @Override
    public void onAction(ItemData item, String action) {
        room.showMessageWithStyle(action, item.text, true, false, false, null, null, null, true, false, null);
    }

    @Override
    public void onShare(ItemData item) {
        room.showDefaultDialog(false);
    }

    @Override
    public void onReceive(ItemData item) {
        room.showBubble(item);
    }

    @Override
    public void onClaim(ItemData item) {
        if (room.guardPresenter != null) {
            room.guardPresenter.updateGuardSeat(6, false);
        }
    }

    @Override
    public void onTap(ItemData item) {
        if (room.hostPresenter != null) {
            room.hostPresenter.refreshHostView();
        }
    }
}
