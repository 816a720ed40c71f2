/*
 * Lazily created singleton that ties the application Context to two key-value stores: its own
 * MmkvStore opened under a separate name, and the shared PrefsStore's store when that exists.
 */
package context;

import android.content.Context;

import app.AppRuntime;
import app.prefs.MmkvStore;
import app.settings3.PrefsStore;

import util.strings.StringDecoder;

/**
 * 持有应用 Context 与存储的单例
 */
public class ContextManager {

    public static ContextManager instance;
    public static final String TAG;

    public Context context;
    public MmkvStore storage;
    /** The app's preference store (where AppHelper.putBooleanPref writes), read by the debug settings. */
    public MmkvStore prefs;

    static {
        StringDecoder.decode("","");
        TAG = StringDecoder.decode("","");
        StringDecoder.decode("","");
    }

    public ContextManager() {
        this.context = AppRuntime.application;
        this.storage = MmkvStore.create(this.context, StringDecoder.decode("",""));
        PrefsStore store = PrefsStore.getInstance(this.context);
        // When PrefsStore has no instance or no underlying store, prefs points at the dedicated
        // storage instead of null.
        this.prefs = store != null && store.prefs != null ? store.prefs : this.storage;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public synchronized static ContextManager getInstance() {
        if (instance == null) {
            instance = new ContextManager();
        }
        return instance;
    }
}
