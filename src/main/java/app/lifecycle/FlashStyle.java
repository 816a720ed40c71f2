/*
 * Describes how a badge is drawn: one or more colors, whether it animates, drawable resources and
 * image URLs. The factories build it either from a single color or from a BadgeStyle, whose flash
 * type picks which URLs and colors are read. Color strings are parsed with Color.parseColor, and
 * one that fails to parse leaves colors null instead of throwing.
 */
package app.lifecycle;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import app.codec.TextHelper;
import app.net3.BadgeStyle;

public class FlashStyle {

    public int[] colors;

    public boolean animated;

    @DrawableRes
    public int lightRes;

    public String lightUrl;

    @DrawableRes
    public int normalRes;

    public String starUrl;

    public FlashStyle(int[] colors, boolean animated, int normalRes, int lightRes, String lightUrl, String starUrl) {
        this.colors = colors;
        this.animated = animated;
        this.normalRes = normalRes;
        this.lightRes = lightRes;
        this.lightUrl = lightUrl;
        this.starUrl = starUrl;
    }


    public static FlashStyle ofColor(@ColorInt int color) {
        return ofColorAnimated(color, false);
    }

    public static FlashStyle ofColorAnimated(@ColorInt int color, boolean animate) {
        // Color-only styles carry no resources or URLs: both resource ids are 0 and both URLs
        // null.
        return new FlashStyle(new int[]{color}, animate, 0, 0, null, null);
    }

    public static FlashStyle fromFlash(BadgeStyle config) {
        return fromFlashConfig(config, false);
    }

    public static FlashStyle fromFlashConfig(BadgeStyle config, boolean animate) {
        // Returns null both for a missing config and for one that does not flash, so callers must
        // handle null.
        if (config == null) {
            return null;
        }
        if (!config.isFlash()) {
            return null;
        }
        boolean isFlash = false;
        int[] colos = null;
        String flashUrl = null;
        String lightUrl = null;
        // Each branch compares getFType against two names built by TextHelper.combine; a type
        // matching none leaves colors and URLs null.
        if (TextHelper.combine("", "").equals(config.getFType()) || TextHelper.combine("", "").equals(config.getFType())) {
            flashUrl = config.getFStarUrl();
            lightUrl = config.getFLightUrl();
            isFlash = true;
            try {
                colos = new int[]{Color.parseColor(config.getFNormalColor())};
                // The start color is parsed but not stored; if that parse fails, colos stays set
                // from the line above.
                Color.parseColor(config.getFStartColor());
            } catch (Exception ingored) {
            }
        } else if (TextHelper.combine("", "").equals(config.getFType()) || TextHelper.combine("", "").equals(config.getFType())) {
            lightUrl = config.getFLightUrl();
            isFlash = true;
            try {
                colos = new int[]{Color.parseColor(config.getFNormalColor())};
            } catch (Exception ingored) {
            }
        } else if (TextHelper.combine("", "").equals(config.getFType()) || TextHelper.combine("", "").equals(config.getFType())) {
            try {
                colos = new int[]{Color.parseColor(config.getFStartColor()), Color.parseColor(config.getFEndColor())};
            } catch (Exception ingored) {
            }
        } else if (TextHelper.combine("", "").equals(config.getFType()) || TextHelper.combine("", "").equals(config.getFType())) {
            try {
                colos = new int[]{Color.parseColor(config.getFNormalColor())};
            } catch (Exception ingored) {
            }
        }

        // Animation is on if the caller asked for it or the type hit one of the first two
        // branches, which set isFlash; for example, animate false with a third-branch type gives
        // false.
        if (animate || isFlash) {
            animate = true;
        } else {
            animate = false;
        }

        return new FlashStyle(colos, animate, 0, 0, lightUrl, flashUrl);
    }
}
