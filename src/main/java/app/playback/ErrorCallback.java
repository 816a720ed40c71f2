package app.playback;

/**
 * The listener a video player reports a playback error to; the page that hosts the player implements it.
 */
public interface ErrorCallback {
}
