package chatmsg;

/**
 * Marks a message content that prompts the viewer to send a gift (the PK send-gift message).
 */
public interface GiftPromptContent {
}
