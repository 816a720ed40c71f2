package style;

/**
 * Marks the message contents that the live chat list shows as notices: with a border, and with the badge's icon for
 * the guide to the live rules (a plain notice row otherwise).
 */
public interface NoticeStyleMessage {
}
