package chatutil;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The support chat's own settings ("sobot_config" preferences): the app key, whether the SDK was set up,
 * the platform union code, read and written by name.
 */
public final class PrefsWriter {

    public static final String PREFS_NAME = "sobot_config";

    /** The application context the preferences are opened with; cleared when the chat is set up again. */
    public static Context cachedContext;

    private PrefsWriter() {
    }

    private static SharedPreferences prefs(Context context) {
        if (cachedContext == null) {
            cachedContext = context.getApplicationContext();
        }
        return cachedContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }
}
