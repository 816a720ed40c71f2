/*
 * Wraps a key-value store as a process-wide singleton. getInstance creates it once, and the
 * constructor opens the store and writes an initial int. The accessors read strings and save a
 * page tab for each user.
 */
package app.util2;

import android.content.Context;

import app.prefs.MmkvStore;

import app.util6.StringCodec;

public class UserPrefs {

    public MmkvStore prefs;
    public static UserPrefs instance;

    static {
        StringCodec.encode("", "");
    }

    /**
     * These keys are computed once during class initialization, in declaration order.
     */
    public static final String KEY_B = StringCodec.encode("", "");
    public static final String KEY_C = StringCodec.encode("", "");

    static {
        StringCodec.encode("", "");
    }

    public static final String KEY_D = StringCodec.encode("", "");
    public static final String KEY_E = StringCodec.encode("", "");
    public static final String KEY_F = StringCodec.encode("", "");
    public static final String KEY_G = StringCodec.encode("", "");
    public static final String KEY_H = StringCodec.encode("", "");
    public static final String KEY_I = StringCodec.encode("", "");
    public static final String KEY_J = StringCodec.encode("", "");
    public static final String KEY_K = StringCodec.encode("", "");
    public static final String KEY_L = StringCodec.encode("", "");

    public UserPrefs(Context context) {
        this.prefs = MmkvStore.create(context, StringCodec.encode("", ""));

        String key = StringCodec.encode("", "");
        this.prefs.kv.getInt(key, 0);

        String intKey = StringCodec.encode("", "");
        this.prefs.edit().putInt(intKey, 1);
    }

    /**
     * Synchronized so that concurrent first calls build only one instance; the Context of the
     * first call is kept and later ones are ignored.
     */
    public static synchronized UserPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new UserPrefs(context);
        }
        return instance;
    }

    public String getStoredValue() {
        // Returns an empty string when the key has no value.
        return this.prefs.kv.getString(KEY_H, "");
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public final void putString3(String key, String value) {
        prefs.edit().putString(key, value);
    }

    /** Keeps the page tab a web page asks to reopen for this user (JsBridge.openPageTab). */
    public final void savePageTab(String uid, String tab) {
        // Each user gets its own key, so uid 42 writes page_tab_42; apply saves asynchronously.
        prefs.edit().putString("page_tab_" + uid, tab).apply();
    }
}
