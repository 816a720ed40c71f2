/*
 * Turns color text into Android color ints. A single value falls back to white, and in a pair of
 * values split by a separator, a color that is absent or fails to parse comes back as -10.
 */
package app.util2;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.ColorInt;

import app.codec.TextHelper;

public class ColorUtils2 {

    static {
        TextHelper.combine("", "");
        TextHelper.combine("", "");
    }

    @ColorInt
    public static int parseColor(String colorString) {
        // White is returned for null or empty input and for any text that Color.parseColor
        // rejects.
        int color = Color.WHITE;
        try {
            if (!TextUtils.isEmpty(colorString)) {
                // The prefix is added only when it is missing, so input that already carries it is
                // not doubled.
                if (!colorString.startsWith(TextHelper.combine("", ""))) {
                    colorString = TextHelper.combine("", "") + colorString;
                }
                color = Color.parseColor(colorString);
            }
        } catch (Exception ignored) { }
        return color;
    }

    public static Pair<Integer, Integer> parseColorPair(String input, boolean hasHash) {
        String startHex = null, endHex = null;
        // -10 marks a color that is absent or unparsable; only the first two parts are read.
        int startColor = -10, endColor = -10;

        if (!TextUtils.isEmpty(input)) {
            String[] parts = input.split(TextHelper.combine("", ""));
            if (parts.length >= 1) {
                startHex = parts[0];
                if (!hasHash) {
                    startHex = TextHelper.combine("", "") + startHex;
                }
            }
            if (parts.length >= 2) {
                endHex = parts[1];
                if (!hasHash) {
                    endHex = TextHelper.combine("", "") + endHex;
                }
            }

            // Both colors are only kept when every present part parses
            try {
                // If the start color fails to parse, the end is never tried; with only one part,
                // endColor stays -10.
                int parsedStart = startHex != null ? Color.parseColor(startHex) : -10;
                if (endHex != null) {
                    endColor = Color.parseColor(endHex);
                }
                startColor = parsedStart;
            } catch (Exception ignored) { }
        }

        return Pair.create(startColor, endColor);
    }
}
