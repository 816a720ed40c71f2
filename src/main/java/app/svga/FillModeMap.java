/*
 * Maps each SVGAImageView.FillMode ordinal to a branch number: Backward to 1, Forward to 2 and
 * Clear to 3, with every other mode left at 0, the int default.
 */
package app.svga;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * FillMode 到分支序号的映射表。
 */
public final class FillModeMap {
    public static final int[] FILL_MODE_SWITCH = new int[SVGAImageView.FillMode.values().length];

    static {
        FILL_MODE_SWITCH[SVGAImageView.FillMode.Backward.ordinal()] = 1;
        FILL_MODE_SWITCH[SVGAImageView.FillMode.Forward.ordinal()] = 2;
        FILL_MODE_SWITCH[SVGAImageView.FillMode.Clear.ordinal()] = 3;
    }
}
