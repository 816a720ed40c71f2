package chat;

/**
 * Marks a message content kept among the chat's messages (PartyTaskPriceMsgContent); it asks nothing of them.
 */
public interface ChatHistoryCache {
}
