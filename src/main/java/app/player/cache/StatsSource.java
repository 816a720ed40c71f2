/*
 * Read-only view of player state: buffer and volume percentages, speed, track index by name, video
 * size, looping and muting.
 */
package app.player.cache;

public interface StatsSource {
    int getBufferPercent();

    float getPlaybackSpeed();

    int getTrackIndex(String name);

    int getVideoHeight();

    int getVideoWidth();

    int getVolumePercent();

    boolean isLooping();

    boolean isMuted();
}
