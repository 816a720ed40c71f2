/*
 * Tells the bottom sheet whether chat is open. The answer is true only when the room's activity is
 * alive, a chat fragment exists and that fragment refuses to leave.
 */
package app.live.listener;

import live.room2.LiveRoomFragment;
import app.live.ui3.BottomSheetFragment;

public class ChatStateChecker implements BottomSheetFragment.StateChecker {
    public final LiveRoomFragment room;

    public ChatStateChecker(LiveRoomFragment room) {
        this.room = room;
    }

    public boolean isChatOpen() {
        if (room.isActivityAlive() && room.chatFragment != null) {
            return !room.chatFragment.canLeave(false);
        } else {
            return false;
        }
    }
}
