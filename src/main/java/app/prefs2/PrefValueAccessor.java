/*
 * Reads and writes one typed value under a key in SharedPreferences.
 */
package app.prefs2;

import android.content.SharedPreferences;

public interface PrefValueAccessor<T> {
    T read(SharedPreferences prefs, String key);

    void write(SharedPreferences.Editor editor, String key, T value);
}
