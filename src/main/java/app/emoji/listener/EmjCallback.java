package app.emoji.listener;

/** Told by the emoji panel's GIF grid to refresh the open emoji popup after a delay. */
public interface EmjCallback {

	void refreshDelayed(long delayMillis);
}
