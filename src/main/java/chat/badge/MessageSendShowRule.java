package chat.badge;

/**
 * Marks the message contents that the live chat list shows in the send style: with the badge's icon and border,
 * and kept out of the plain notice rows.
 */
public interface MessageSendShowRule {
}
