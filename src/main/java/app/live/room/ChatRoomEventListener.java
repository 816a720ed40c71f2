/*
 * Forwards chat send-path events to a LiveRoomFragment4. Error codes go to its isTypeSupported
 * check, and size updates are copied into three of its fields; start, stop and reset do nothing.
 */
package app.live.room;

import app.chat.send.ErrorHandler;

public class ChatRoomEventListener implements ErrorHandler.EventListener {
    public final LiveRoomFragment4 chatRoom;

    public ChatRoomEventListener(LiveRoomFragment4 liveRoomFragment) {
        chatRoom = liveRoomFragment;
    }

    @Override
    public void onError(short command, int code, String message) {
        // Only the code is passed on. The command and message are dropped, and the returned
        // boolean is not used.
        chatRoom.isTypeSupported(code);
    }

    @Override
    public void onSizeChanged(int bonusCount, int bonusTotal, int pendingSeat) {
        // The values are stored as given, with no range check.
        chatRoom.bonusCount = bonusCount;
        chatRoom.bonusTotal = bonusTotal;
        chatRoom.pendingSeat = pendingSeat;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onReset() {
    }
}
