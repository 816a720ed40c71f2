/*
 * Supplies a SharedPreferences instance to whoever holds this provider.
 */
package app.prefs2;

import android.content.SharedPreferences;

public interface PrefsProvider {
    SharedPreferences getPreferences();
}
