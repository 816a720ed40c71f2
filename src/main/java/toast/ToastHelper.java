/*
 * Forwards every toast request to ToastCompat, by resource id or by text; the paired methods
 * differ only in name, and the first takes the id before the context.
 */
package toast;

import android.content.Context;

import app.util8.ToastCompat;

/**
 * Shows short messages through the app's safe toast (app.util8.ToastCompat).
 */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static void show(int resId, Context context, int duration) {
        // Reorders the arguments into ToastCompat's context-first form.
        ToastCompat.showResToast(context, resId, duration);
    }

    public static void show(Context context, CharSequence text, int duration) {
        ToastCompat.showToast(context, text, duration);
    }

    public static void showToast(Context context, CharSequence text, int duration) {
        ToastCompat.showToast(context, text, duration);
    }

    public static void showResToast(Context context, int resId, int duration) {
        ToastCompat.showResToast(context, resId, duration);
    }
}
