package showrule;

/**
 * Marks the guide message that asks the viewer to speak in the live chat (the chat list shows it in its guide row).
 */
public interface SpeakShowRule {
}
