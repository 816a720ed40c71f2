/*
 * Maps an index and a flag to a volume multiplier.
 */
package app.player.cache;

public interface VolumeCurve {
    float getVolumeScale(int index, boolean enabled);
}
