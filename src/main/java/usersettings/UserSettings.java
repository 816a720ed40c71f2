/*
 * Keeps per-user flags and times in one private SharedPreferences file reached through a lazily
 * created singleton; the typed getters return the given default when a key was never written, and
 * the setters save with apply, which writes to disk in the background.
 */
package usersettings;

import android.content.Context;
import android.content.SharedPreferences;

import app.AppRuntime;

import util.strings.StringDecoder;

/**
 * The settings the app keeps for the signed-in user's first days: the first login, the invite check, the
 * NFT release notice shown (its key followed by the user's id).
 */
public class UserSettings {
    public static final String KEY_FIRST_LOGIN_DONE = StringDecoder.decode("", "");
    public static final String KEY_FIRST_LOGIN_TIME = StringDecoder.decode("", "");
    public static final String KEY_INVITE_CHECKED = StringDecoder.decode("", "");
    public static final String KEY_NFT_SHOWN_PREFIX = StringDecoder.decode("", "");

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    public static volatile UserSettings instance;

    public final SharedPreferences preferences;

    public UserSettings(Context context) {
        preferences = context.getSharedPreferences(StringDecoder.decode("", ""), Context.MODE_PRIVATE);
    }

    public static UserSettings getInstance() {
        if (instance == null) {
            synchronized (UserSettings.class) {
                if (instance == null) {
                    // Prefers the application object, falling back to AppRuntime.appContext.
                    Context context = AppRuntime.application != null ? AppRuntime.application : AppRuntime.appContext;
                    instance = new UserSettings(context);
                }
            }
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public long getFirstLoginTime() {
        // 0 means no first login time has been saved.
        return getLong(KEY_FIRST_LOGIN_TIME, 0L);
    }
}
