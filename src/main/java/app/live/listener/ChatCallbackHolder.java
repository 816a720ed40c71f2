package app.live.listener;

import com.hl.livesdk.ChatFraSdk;

import live.room2.LiveRoomFragment;

public class ChatCallbackHolder implements ChatFraSdk.ChatSeatListener {
    public final LiveRoomFragment room;
    /** The same host, under the name its other readers use. */
    public final LiveRoomFragment owner;

    public ChatCallbackHolder(LiveRoomFragment room) {
        this.room = room;
        this.owner = room;
    }
}
