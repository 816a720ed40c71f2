package app.ui;

import android.content.Context;

/** Toasts under the name the player uses: toast.ToastHelper shows them. */
public final class ToastHelper {

    private ToastHelper() {
    }

    public static void show(Context context, CharSequence text, int duration) {
        toast.ToastHelper.show(context, text, duration);
    }
}
