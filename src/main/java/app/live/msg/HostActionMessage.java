package app.live.msg;

/** A host action handed to the live chat (LiveChatFragment.onHostAction); the chat only reacts to its arrival. */
public class HostActionMessage {
}
