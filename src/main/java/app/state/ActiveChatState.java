package app.state;

// The chat page that is open now; ChatActivity clears it when the page closes.
public final class ActiveChatState {
    public static final ActiveChatState INSTANCE = new ActiveChatState();

    public static Object current;
}
