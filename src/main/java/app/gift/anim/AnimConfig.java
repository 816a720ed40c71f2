/*
 * Gives DanmakuManager its tuning values. The speed and offset ratio come from ReportUtils and are
 * replaced by a fallback when out of range; the rest are constants.
 */
package app.gift.anim;

import app.stats3.ReportUtils;
import util.strings.StringDecoder;

public class AnimConfig implements DanmakuManager.DanmakuConfig {
    @Override
    public double getSpeed() {
        double sampleRatioLow = ReportUtils.getSampleRatioLow();
        // Values outside 0.01 to 5.0 fall back to 0.2. For example, 0.005 and 6.0 both become 0.2,
        // while 1.5 passes. NaN fails both comparisons and so passes through unchanged.
        if (sampleRatioLow < 0.01d || sampleRatioLow > 5.0d) {
            sampleRatioLow = 0.2d;
        }
        StringDecoder.decode("", "");
        return sampleRatioLow;
    }

    @Override
    public double getOffsetRatio() {
        double sampleRatio = ReportUtils.getSampleRatio();
        // Same guard with a range of 0 to 5 and a fallback of 0.5.
        if (sampleRatio < 0.0d || sampleRatio > 5.0d) {
            sampleRatio = 0.5d;
        }
        StringDecoder.decode("", "");
        return sampleRatio;
    }

    @Override
    public int getSlotCount() {
        return 10;
    }

    @Override
    public long getDuration() {
        return 300L;
    }

    @Override
    public double getAlpha() {
        return 0.1d;
    }

    @Override
    public int getMode() {
        return 70;
    }
}
