package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.util6.StringCodec;

import com.tencent.mmkv.MMKV;

/**
 * Thin wrapper around {@code MMKV} providing a uniform SharedPreferences-like API.
 */
public class MmkvStore {

    public static final String TAG = MmkvStore.class.getSimpleName();
    public MMKV kv;

    public static final String DEFAULT_STORE_ID = StringCodec.encode("", "");

    public MmkvStore(MMKV kv) {
        this.kv = kv;
    }

    /**
     * Get the default MMKV instance.
     */
    public static MmkvStore createDefault() {
        return new MmkvStore(MMKV.defaultMMKV());
    }

    /**
     * Get the default MMKV instance; the context is not used.
     */
    public static MmkvStore createDefaultWithContext(Context context) {
        return new MmkvStore(MMKV.defaultMMKV());
    }

    /**
     * Get or create named MMKV store (isolated).
     */
    public static MmkvStore create(Context context, String name) {
        return new MmkvStore(MMKV.mmkvWithID(name));
    }

    /**
     * Get or create a multi-process MMKV store.
     */
    public static MmkvStore createMultiProcess(Context context, String name) {
        return new MmkvStore(MMKV.mmkvWithID(name, MMKV.MULTI_PROCESS_MODE));
    }

    public String getString(String key, String def) {
        return kv.decodeString(key, def);
    }

    public int getInt(String key, int def) {
        return kv.decodeInt(key, def);
    }

    public long getLong(String key, long def) {
        return kv.decodeLong(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return kv.decodeBool(key, def);
    }

    public SharedPreferences.Editor edit() {
        return kv.edit();
    }
}
