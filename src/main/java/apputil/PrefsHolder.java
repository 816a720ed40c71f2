/*
 * Process-wide static slots for a SharedPreferences instance and a timestamp.
 */
package apputil;

import android.content.SharedPreferences;

public class PrefsHolder {
    public static long timestamp;
    public static SharedPreferences prefs;
}
