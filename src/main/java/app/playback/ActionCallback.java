package app.playback;

/**
 * Told when a control of the video player is clicked.
 */
public interface ActionCallback {
    void onClick();
}
