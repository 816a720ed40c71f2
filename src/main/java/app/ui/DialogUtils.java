package app.ui;

import android.content.Context;

/** The player's texts, looked up by their string resource name (chatutil.DialogUtils does the lookup). */
public final class DialogUtils {

    private DialogUtils() {
    }

    public static String getText(Context context, String name) {
        return chatutil.DialogUtils.getString(context, name);
    }
}
