package app.util2;

import android.content.Context;

/** The user's stored attribution values ({@link UserPrefs}: the same store, keys and getInstance) under the name the tracker uses. */
public class PrefsManager extends UserPrefs {
    public PrefsManager(Context context) {
        super(context);
    }
}
