package app.live.msg;

/** A room action handed to the live chat (LiveChatFragment.onRoomAction); the chat only reacts to its arrival. */
public class RoomActionMessage {
}
