package chat.session;

/**
 * What the chat input panel hands a typed message on to (ChatInputView.inputListener); the panel casts it to
 * the chat screen's own send listener.
 */
public interface MessageInputListener {
}
