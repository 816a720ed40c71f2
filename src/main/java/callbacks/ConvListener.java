package callbacks;

/**
 * Told of a tap on a conversation row (WhisperConvAdapter.listener); the adapter casts it to the list's own
 * handler (WhisperConvItemHandler) to open the conversation.
 */
public interface ConvListener {
}
