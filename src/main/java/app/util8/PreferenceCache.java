/*
 * Gives one cached preference wrapper per file name, each backed by an MmkvStore created with the
 * app context. getInstance maps blank names to a default, creates the wrapper on the first request
 * and reuses it after that.
 */
package app.util8;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.collection.SimpleArrayMap;

import app.report4.AppUtils;
import app.prefs.MmkvStore;
import app.util6.StringCodec;

@SuppressLint({"ApplySharedPref","ApplySharedPref"})
public final class PreferenceCache {

    public static final SimpleArrayMap<String, PreferenceCache> instances = new SimpleArrayMap<>();
    public MmkvStore preferences;

    // Throws NullPointerException when AppUtils.appContext has not been set, so no store can be
    // opened before that context exists.
    public PreferenceCache(final String name) {
        final Context context = AppUtils.appContext;
        if (context == null) {
            throw new NullPointerException(StringCodec.encode("", ""));
        }
        this.preferences = MmkvStore.create(context, name);
    }

    public static PreferenceCache getInstance(String fileName) {
        // A null or whitespace-only name falls back to the default store
        boolean blank = true;
        if (fileName != null) {
            for (int i = 0; i < fileName.length(); i++) {
                if (!Character.isWhitespace(fileName.charAt(i))) {
                    blank = false;
                    break;
                }
            }
        }
        if (blank) {
            fileName = StringCodec.encode("", "");
        }
        // Lookups use the exact name, so names that differ in case or surrounding spaces get
        // separate stores.
        PreferenceCache cache = PreferenceCache.instances.get(fileName);
        if (cache == null) {
            cache = new PreferenceCache(fileName);
            PreferenceCache.instances.put(fileName, cache);
        }
        return cache;
    }
}
