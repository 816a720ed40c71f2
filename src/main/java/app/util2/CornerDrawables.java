/*
 * Builds GradientDrawable backgrounds with a separate radius for each corner. The fill is either
 * one solid color or a gradient parsed from a color string.
 */
package app.util2;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.NonNull;

import util.strings.StringDecoder;
import app.logging.FileLogger;

public class CornerDrawables {
    public static final String TAG = StringDecoder.decode("", "");

    public static Drawable createRoundedDrawable(float topLeftRadius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        // setCornerRadii takes an x and a y radius for each corner, clockwise from top-left, so
        // each radius is given twice.
        drawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
        drawable.setColor(color);
        return drawable;
    }

    public static Drawable createGradientDrawable(float topLeftRadius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius, @NonNull String color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
        drawable.setOrientation(GradientDrawable.Orientation.BL_TR);
        // One part gives a solid color; two or more parts give a gradient from bottom-left to
        // top-right, in the order listed.
        String[] parts = color.split(StringDecoder.decode("", ""));
        try {
            if (parts.length == 1) {
                drawable.setColor(Color.parseColor(parts[0].trim()));
            } else {
                int[] colors = new int[parts.length];
                for (int i = 0; i < parts.length; i++) {
                    colors[i] = Color.parseColor(parts[i].trim());
                }
                drawable.setColors(colors);
            }
        } catch (Exception e) {
            drawable.setColor(Color.parseColor(StringDecoder.decode("", "")));
            e.printStackTrace();
            FileLogger.logMessage(TAG, StringDecoder.decode("", "") + e.getMessage());
        }
        return drawable;
    }
}
