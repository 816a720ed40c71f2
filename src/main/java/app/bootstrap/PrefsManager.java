package app.bootstrap;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.AppRuntime;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Start-up preferences: the host replacements handed to Reporter.storeParams (kept in a main and a backup
 * store, with the mode they were stored under), read back by UrlUtils.resolveDomain, and the flag of the
 * storage clean-up (CacheCleanTask / CacheUtils).
 */
public final class PrefsManager {
    public static final PrefsManager INSTANCE = new PrefsManager();

    public static final String legacyKey = "storage_cleaned";
    private static final String KEY_MODE = "domain_mode";

    public static final Lazy<SharedPreferences> prefs = LazyKt.lazy(() ->
            AppRuntime.application.getSharedPreferences("bootstrap_prefs", Context.MODE_PRIVATE));
    public static final Lazy<SharedPreferences> backupPrefs = LazyKt.lazy(() ->
            AppRuntime.application.getSharedPreferences("bootstrap_prefs_backup", Context.MODE_PRIVATE));

    private PrefsManager() {
    }

    private static SharedPreferences store(boolean main) {
        return main ? prefs.getValue() : backupPrefs.getValue();
    }

    public void putString2(boolean main, String key, String value) {
        store(main).edit().putString(key, value).apply();
    }

    public void putInt2(boolean main, int mode) {
        store(main).edit().putInt(KEY_MODE, mode).apply();
    }

    /** The mode the stored host replacements were written under; 0 when none are stored. */
    public int currentMode() {
        int mode = prefs.getValue().getInt(KEY_MODE, 0);
        return mode != 0 ? mode : backupPrefs.getValue().getInt(KEY_MODE, 0);
    }

    /** The host stored for the given one, else the given host itself. */
    public String getString(String key) {
        if (TextUtils.isEmpty(key) || AppRuntime.application == null) {
            return key;
        }
        String value = prefs.getValue().getString(key, null);
        if (TextUtils.isEmpty(value)) {
            value = backupPrefs.getValue().getString(key, null);
        }
        return TextUtils.isEmpty(value) ? key : value;
    }

    public void putLegacyInt(int value) {
        prefs.getValue().edit().putInt(legacyKey, value).apply();
    }
}
