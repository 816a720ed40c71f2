/*
 * Holds the live room fragment as the chat seat listener and adds no behavior of its own.
 */
package app.live.listener;

import com.hl.livesdk.ChatFraSdk;

import live.room2.LiveRoomFragment;

public class ChatCallbackHolder implements ChatFraSdk.ChatSeatListener {
    public final LiveRoomFragment room;

    public ChatCallbackHolder(LiveRoomFragment room) {
        this.room = room;
    }
}
