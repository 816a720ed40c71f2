package chat;

/**
 * Marks a message content kept among the chat's messages (PartyTaskPriceMsgContent): a notice-style message, which the
 * message list's NoticeStyleMessage branch shows with its border and, for the party task price, its icon.
 */
public interface ChatHistoryCache extends style.NoticeStyleMessage {
}
