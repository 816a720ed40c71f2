package app.live.msg;

/** A chat action handed to the live chat: its text is put into the chat input (LiveChatFragment.onAction). */
public class ChatActionMessage {
    public String text;

    public ChatActionMessage(String text) {
        this.text = text;
    }
}
