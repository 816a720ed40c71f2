package chat.badge;

/**
 * Marks the message contents that the live chat list shows as a row of their own (the "travel with you" gift
 * title and reward messages: a text and a button).
 */
public interface ChatListItem {
}
