package badge;

/**
 * Marks the message contents that the live chat list shows in a display style of their own (the third normal
 * style message).
 */
public interface MessageDisplayRule {
}
