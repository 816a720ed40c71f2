package app.display;

import android.content.Context;

/**
 * Converts sizes between density-independent pixels and the screen's pixels.
 */
public final class DisplayUtil {

    private DisplayUtil() {
    }

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
