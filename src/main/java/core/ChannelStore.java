/*
 * Keeps one ChannelStore per process, built by the first get call, whose Holder wraps the private
 * preferences file named PREFS_NAME.
 */
package core;

import android.content.Context;
import android.content.SharedPreferences;

import app.lang.KeyCombiner;

/** The install channel's values (the invite code the app was installed with), kept in their own preferences file. */
public class ChannelStore {

    public static final String KEY_CODE = KeyCombiner.combine("", "");

    public static final String PREFS_NAME = KeyCombiner.combine("", "");

    public static ChannelStore instance;

    public final Holder holder;

    public ChannelStore(Context context) {
        // Going through the application context means the kept store never holds the activity or
        // service that was passed in.
        holder = new Holder(context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE));
    }

    /**
     * Synchronized so that two first calls cannot build two stores; later calls ignore their
     * context and return the first store.
     */
    public static synchronized ChannelStore get(Context context) {
        if (instance == null) {
            instance = new ChannelStore(context);
        }
        return instance;
    }

    public static class Holder {
        public final SharedPreferences prefs;

        public Holder(SharedPreferences prefs) {
            this.prefs = prefs;
        }
    }
}
