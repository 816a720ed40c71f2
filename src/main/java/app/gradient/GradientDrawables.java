/*
 * Builds GradientDrawable backgrounds from color descriptions. Each builder parses a gradient
 * string into a start/end pair with ColorUtils2.parseColorPair. When that string is empty,
 * createRoundedVerticalGradient uses fixed colors and createGradient uses the caller's startColor
 * and endColor. The -10 marker then picks defaults or a single-color fill. createRoundedGradient
 * and createBottomRoundedGradient reuse createGradient and only add corner shaping, while
 * firstSegment is a separate string helper.
 */
package app.gradient;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Pair;

import app.util2.ColorUtils2;

import app.util8.DisplayUtils;

import util.strings.StringDecoder;

public class GradientDrawables {
    /**
     * Top-to-bottom gradient with every corner rounded. Example: a parsed pair (red, -10) sets
     * singleColor and gives a flat red fill; a pair (-10, anything) discards both values and uses
     * the two fixed defaults.
     */
    public static Drawable createRoundedVerticalGradient(String gradientArray, float cornerRadiusDp) {
        GradientDrawable gradient;
        Pair<Integer, Integer> colorPair;
        int start;
        int end;
        boolean singleColor;

        if (!TextUtils.isEmpty(gradientArray)) {
            colorPair = ColorUtils2.parseColorPair(gradientArray, true);
        } else {
            colorPair = Pair.create(Color.parseColor(StringDecoder.decode("", "")), Color.parseColor(StringDecoder.decode("", "")));
        }

        start = colorPair.first;
        end = colorPair.second;

        // -10 marks a color that could not be parsed
        if (start == -10) {
            singleColor = false;
            start = Color.parseColor(StringDecoder.decode("", ""));
            end = Color.parseColor(StringDecoder.decode("", ""));
        } else {
            singleColor = end == -10;
        }

        if (singleColor) {
            // Two equal stops keep a two-entry color array while showing a single color.
            gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{start, start});
        } else {
            gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{start, end});
        }

        // The radius is converted from dp to pixels before it is applied.
        gradient.setCornerRadius(DisplayUtils.dpToPx(cornerRadiusDp));
        return gradient;
    }

    public static Drawable createBottomRoundedGradient(String gradientArray, float radiusDp, String startColor, String endColor) {
        GradientDrawable gradient = createGradient(gradientArray, GradientDrawable.Orientation.LEFT_RIGHT, startColor, endColor);

        float radius = radiusDp;
        // Radii are x/y pairs in the order top-left, top-right, bottom-right, bottom-left, so only
        // the two bottom corners are rounded.
        gradient.setCornerRadii(new float[]{0, 0, 0, 0, radius, radius, radius, radius});

        return gradient;
    }

    public static Drawable createRoundedGradient(String gradientArray, float cornerRadiusDp, GradientDrawable.Orientation orientation, String startColor, String endColor) {
        GradientDrawable gradient = createGradient(gradientArray, orientation, startColor, endColor);
        gradient.setCornerRadius(DisplayUtils.dpToPx(cornerRadiusDp));
        return gradient;
    }

    public static GradientDrawable createGradient(String gradientArray, GradientDrawable.Orientation orientation, String startColor, String endColor) {
        Pair<Integer, Integer> colorPair;
        int start;
        int end;
        boolean singleColor;

        // A non-empty gradient string takes priority; startColor and endColor are then used only
        // if its first color fails to parse.
        if (!TextUtils.isEmpty(gradientArray)) {
            colorPair = ColorUtils2.parseColorPair(gradientArray, false);
        } else {
            colorPair = Pair.create(
                ColorUtils2.parseColor(startColor),
                ColorUtils2.parseColor(endColor)
            );
        }

        start = colorPair.first;
        end = colorPair.second;

        // -10 marks a color that could not be parsed
        if (start == -10) {
            singleColor = false;
            start = ColorUtils2.parseColor(startColor);
            end = ColorUtils2.parseColor(endColor);
        } else {
            // When only the end color fails, the start color is kept and drawn alone.
            singleColor = end == -10;
        }

        GradientDrawable gradient;
        // A null orientation falls back to left-to-right.
        if (orientation == null) {
            orientation = GradientDrawable.Orientation.LEFT_RIGHT;
        }

        if (singleColor) {
            gradient = new GradientDrawable(orientation, new int[]{start, start});
        } else {
            gradient = new GradientDrawable(orientation, new int[]{start, end});
        }

        return gradient;
    }

    /**
     * Returns the text before the first separator match, or fallback for a null or empty value.
     */
    public static String firstSegment(String value, String fallback) {
        if (!TextUtils.isEmpty(value)) {
            String[] parts = value.split(StringDecoder.decode("", ""));
            // split drops trailing empty strings, so a value made only of separators gives an
            // empty array and reaches the fallback.
            if (parts.length >= 1) {
                return parts[0];
            }
        }
        return fallback;
    }
}
