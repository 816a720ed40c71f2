/*
 * Supplies fixed danmaku settings and two ratios sampled from ReportUtils, each replaced by a
 * fallback when the sample is outside its accepted range.
 */
package app.gift.anim;

import app.stats3.ReportUtils;

public class AnimationDefaults implements DanmakuManager.DanmakuConfig {

    public static AnimationDefaults instance;

    public static final Object lock = new Object();

    @Override
    public int getSlotCount() {
        return 2;
    }

    @Override
    public long getDuration() {
        return 300;
    }

    @Override
    public int getMode() {
        return 70;
    }

    @Override
    public double getAlpha() {
        return 0;
    }

    @Override
    public double getOffsetRatio() {
        double tr = ReportUtils.getSampleRatio();
        // A sample of -1 or 6 gives 0.5; the bounds 0 and 5 themselves are kept.
        if (tr < 0 || tr > 5) {
            return 0.5;
        }

        return tr;
    }

    @Override
    public double getSpeed() {
        double tr = ReportUtils.getSampleRatioLow();
        // A sample of 0.005 falls back to 0.2, while 0.01 is returned as it is.
        if (tr < 0.01 || tr > 5) {
            return 0.2;
        }

        return tr;
    }
}
