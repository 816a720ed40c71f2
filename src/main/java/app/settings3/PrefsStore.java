package app.settings3;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.listener2.MediaUtils;
import app.prefs.MmkvStore;
import strings.StringDecoder;

public class PrefsStore {
    public static final String defaultKey = StringDecoder.decode("", "");
    public static final String secondaryKey = StringDecoder.decode("", "");
    public static final String keyD;
    public static final String keyE;
    public static final String keyF;
    public static final String keyG;
    public static final String longKey;
    public static final String keyI;
    public static final String prefsSuffix;
    public static final String keyK;
    public static final String keyL;
    public static PrefsStore instance;
    public static Object lock;
    public MmkvStore prefs = null;

    static {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        keyD = StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        keyE = StringDecoder.decode("", "");
        keyF = StringDecoder.decode("", "");
        keyG = StringDecoder.decode("", "");
        longKey = StringDecoder.decode("", "");
        keyI = StringDecoder.decode("", "");
        prefsSuffix = StringDecoder.decode("", "");
        keyK = StringDecoder.decode("", "");
        keyL = StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        instance = null;
        lock = new Object();
    }

    public PrefsStore(Context context) {
        this.prefs = MmkvStore.createMultiProcess(context, MediaUtils.getPackageName2() + StringDecoder.decode("", ""));
    }

    public static PrefsStore getInstance(Context context) {
        synchronized (lock) {
            if (instance == null && context != null) {
                instance = new PrefsStore(context);
            }
        }
        return instance;
    }

    public long getLong(String key, long defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        return this.prefs.store.getLong(key, defaultValue);
    }

    public String getDefaultString() {
        return getString(defaultKey, "");
    }

    public String getString(String key, String defaultValue) {
        if (!TextUtils.isEmpty(key)) {
            return this.prefs.store.getString(key, defaultValue);
        }
        return null;
    }

    public void putLong(Long value) {
        String key = longKey;
        long longValue = value;
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putLong(key, longValue);
            editor.apply();
        }
    }

    public void putString(String key, String value) {
        if (!TextUtils.isEmpty(key) && value != null) {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }
}
