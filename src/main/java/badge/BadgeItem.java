package badge;

/** Marks a chat message content that a badge is shown for (ChatUpLiveGuideMessage); it asks nothing of it. */
public interface BadgeItem {
}
