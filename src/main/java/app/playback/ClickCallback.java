package app.playback;

/**
 * Told when the video player's view is clicked.
 */
public interface ClickCallback {
    void onClick();
}
