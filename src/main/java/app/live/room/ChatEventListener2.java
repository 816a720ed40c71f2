/*
 * Forwards each chat event source callback to the matching handler on the game room fragment,
 * without any logic of its own.
 */
package app.live.room;

import app.chat.ChatEventSource;

public class ChatEventListener2 implements ChatEventSource.Listener {
    public final GameRoomFragment owner;

    public ChatEventListener2(GameRoomFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(String message) {
        this.owner.handleMessage(message);
    }

    @Override
    public void onCallInfo(int state, int mode, int left, int top, int right, int bottom, int role, String userId, String nickname, int level, String avatar, long timestamp, int flags, String extra) {
        // Only twelve of the fourteen arguments are passed on: timestamp and flags are dropped,
        // and the rest go through in the same order.
        this.owner.handleCallInfo(state, mode, left, top, right, bottom, role, userId, nickname, level, avatar, extra);
    }

    @Override
    public void onSessionEnded() {
        this.owner.onSessionEnded();
    }
}
