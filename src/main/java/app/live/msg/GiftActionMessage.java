package app.live.msg;

/** A gift action handed to the live chat (LiveChatFragment.onGiftAction); the chat only reacts to its arrival. */
public class GiftActionMessage {
}
