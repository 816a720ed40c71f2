package chat.badge;

/**
 * Marks the message contents that the live chat list draws with a badge of their own (the span text message,
 * the private pay live's "went live" message).
 */
public interface BadgeProvider {
}
