package app.tips;

import android.content.Context;
import android.widget.Toast;

/** Shows a short tip to the user: toast.ToastHelper shows it. */
public final class TipHelper {

    private TipHelper() {
    }

    public static void show(Context context, CharSequence text) {
        toast.ToastHelper.show(context, text, Toast.LENGTH_SHORT);
    }
}
