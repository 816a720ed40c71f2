/*
 * Listener for player events: buffering codes, timed log entries, playback end, preparation,
 * progress and video size changes.
 */
package app.player.cache;

public interface PlayerListener {
    void onBufferingUpdated(int what, int extra);

    void onEventLogged(long time, String event);

    void onPlaybackEnded();

    void onPrepared();

    void onProgressUpdated(long position, long duration);

    void onVideoSizeChanged2(int width, int height);
}
