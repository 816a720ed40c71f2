package chatmsg;

/**
 * Marks a message content that the chat shows as an action button (the PK host's button, play again).
 */
public interface ActionButtonContent {
}
