/*
 * Returns the configured volume when ducking applies and 1.0 otherwise. An index above
 * duckFromIndex forces ducking, an index at or below duckToIndex clears it, and otherwise the
 * passed flag decides. A negative bound turns its rule off, so the defaults leave only the flag.
 */
package app.player.cache;

import util.strings.StringDecoder;

public class VolumeScaler implements VolumeCurve {
    public float volume = 1.0f;
    public int duckFromIndex = -1;
    public int duckToIndex = -1;

    public VolumeScaler() {
    }

    public VolumeScaler(float volume, int duckFromIndex, int duckToIndex) {
        this.volume = volume;
        this.duckFromIndex = duckFromIndex;
        this.duckToIndex = duckToIndex;
    }

    @Override
    public float getVolumeScale(int selectedIndex, boolean locked) {
        boolean shouldDuck = locked;
        // The from rule is checked first. For example, with from 2, to 5 and volume 0.3, index 4
        // gives 0.3 and index 1 gives 1.0.
        if (selectedIndex > this.duckFromIndex && this.duckFromIndex >= 0) {
            shouldDuck = true;
        } else if (selectedIndex <= this.duckToIndex && this.duckToIndex >= 0) {
            shouldDuck = false;
        }
        return shouldDuck ? this.volume : 1.0f;
    }

    static {
        StringDecoder.decode("", "");
    }
}
