package dispatch;

/**
 * The private-chat page's callback as its message list holds it (WhisperChatAdapter.callback); the list calls none
 * of its methods itself.
 */
public interface BaseFilter {
}
