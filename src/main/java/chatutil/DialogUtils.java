package chatutil;

import android.content.Context;

/**
 * Looks up the customer-service screens' resources by name, as the screens name them
 * ("sobot_try_again", "sobot_common_gray1", ...), in the app's own package.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    public static int getResourceId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getColorId(Context context, String name) {
        return getResourceId(context, "color", name);
    }

    public static String getString(Context context, String name) {
        int id = getResourceId(context, "string", name);
        return id == 0 ? "" : context.getString(id);
    }
}
