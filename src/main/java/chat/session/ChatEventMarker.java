package chat.session;

/**
 * Whoever holds a whisper chat screen and is told of its events (WhisperChatFragment.callback); the screen
 * casts it to the holder's own type (WhisperTabsFragment's Holder or DismissHolder) to tell it.
 */
public interface ChatEventMarker {
}
