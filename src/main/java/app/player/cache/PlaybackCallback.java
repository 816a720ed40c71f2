/*
 * Callback with a single method that receives one boolean flag.
 */
package app.player.cache;

public interface PlaybackCallback {
    void onStateToggled(boolean flag);
}
