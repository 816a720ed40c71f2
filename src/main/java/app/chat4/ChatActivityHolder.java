package app.chat4;

/**
 * The target of the message action menu (ActionMenu.target, set by MessageActionMenu): the menu's
 * clicks (MessageMenuClickListener) reach the chat screen through it.
 */
public class ChatActivityHolder implements ActionMenu.ActionTarget {
    public final ChatActivity chatActivity;

    public ChatActivityHolder(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    public ChatActivity getChatActivity() {
        return chatActivity;
    }
}
