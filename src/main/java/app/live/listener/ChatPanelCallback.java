/*
 * Passes gift and input panel visibility changes from the chat SDK to the room's clearable panel,
 * but only when that panel exists.
 */
package app.live.listener;

import com.hl.livesdk.ChatFraSdk;

import live.room2.LiveRoomFragment;

public class ChatPanelCallback implements ChatFraSdk.ChatStateListener {
    public final LiveRoomFragment room;

    public ChatPanelCallback(LiveRoomFragment room) {
        this.room = room;
    }

    public void onGiftPanelToggled(boolean shown) {
        if(room.clearablePanel != null) {
            room.clearablePanel.setGiftFragmentShow(shown);
        }

        // Opening the gift panel also stops the room's chat through onChatStop. Closing it
        // triggers nothing more here.
        if(shown) {
            room.onChatStop();
        }

    }

    public void onInputPanelToggled(boolean shown) {
        if(room.clearablePanel != null) {
            room.clearablePanel.setInputFragmentShow(shown);
        }

    }
}
