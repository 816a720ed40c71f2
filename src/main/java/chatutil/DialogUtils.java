package chatutil;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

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

    public static int getIdentifier(Context context, String type, String name) {
        return getResourceId(context, type, name);
    }

    public static int getIcon(Context context, String name) {
        return getResourceId(context, "drawable", name);
    }

    /** A toast showing the text under the given icon (no icon when iconId is 0). */
    public static Toast makeToast(Context context, CharSequence text, int durationMs, int iconId) {
        Toast toast = Toast.makeText(context, text, durationMs > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        if (iconId != 0) {
            TextView view = new TextView(context);
            view.setText(text);
            view.setGravity(Gravity.CENTER);
            view.setCompoundDrawablesWithIntrinsicBounds(0, iconId, 0, 0);
            toast.setView(view);
        }
        return toast;
    }

    public static String getString(Context context, String name) {
        int id = getResourceId(context, "string", name);
        return id == 0 ? "" : context.getString(id);
    }
}
