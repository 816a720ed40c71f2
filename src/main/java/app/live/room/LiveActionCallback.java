package app.live.room;

import app.live.msg.ChatActionMessage;
import app.live.msg.RoomActionMessage;

/** What the room's gift panel asks of the chat page (LiveChatFragment.liveActionCallback): the room's state and its action messages. */
public interface LiveActionCallback {
    int getViewerCount();

    void onClose();

    void onAction(ChatActionMessage message);

    boolean hasRoom();

    boolean isPreview();

    void onRoomAction(RoomActionMessage message);
}
