package app.util2;

import android.content.Context;

import app.util6.StringCodec;

/** The user's stored attribution values ({@link UserPrefs}: the same store, keys and getInstance) under the name the tracker uses. */
public class PrefsManager extends UserPrefs {
    /** When the usage report was last sent, and whether it has been sent once (UsageReporter). */
    public static final String KEY_LAST_REPORT_TIME = StringCodec.encode("", "");
    public static final String KEY_REPORTED = StringCodec.encode("", "");

    public static PrefsManager instance;

    public PrefsManager(Context context) {
        super(context);
    }

    public static synchronized PrefsManager getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsManager(context);
        }
        return instance;
    }
}
