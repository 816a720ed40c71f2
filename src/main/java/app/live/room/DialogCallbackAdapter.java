/*
 * Chat menu listener bound to a live-room fragment; both fields point to the fragment given at
 * construction.
 */
package app.live.room;

import ui.chat.ChatMenuDialog;

public class DialogCallbackAdapter implements ChatMenuDialog.ChatMenuListener {
    public final LiveRoomFragment4 host;
    public final LiveRoomFragment4 fragment;

    public DialogCallbackAdapter(LiveRoomFragment4 fragment) {
        super();
        this.host = fragment;
        this.fragment = fragment;
    }
}
