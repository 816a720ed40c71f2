package app.emoji.listener;

/**
 * Told when the emoji popup is dismissed (EmojiPopup calls onPopupDismiss). The implementers handle it
 * under onDismiss or onStopped; onPopupDismiss hands on to both.
 */
public interface PlayStateListener {

	default void onPopupDismiss() {
		onDismiss();
		onStopped();
	}

	default void onDismiss() {
	}

	default void onStopped() {
	}
}
