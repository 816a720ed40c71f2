package app.playback;

/**
 * The video player's events: progress, buffering, start, error, seek and end of playback.
 */
public interface PlayerCallback {
    void onProgress(float progress);

    void onBuffering(long currentPosition);

    void onStart();

    void onError();

    void onSeek(long currentPosition);

    void onEnd();
}
