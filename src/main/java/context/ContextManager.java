package context;

import android.content.Context;

import app.AppRuntime;
import app.prefs.MmkvStore;

import util.strings.StringDecoder;

/**
 * 持有应用 Context 与存储的单例
 */
public class ContextManager {

    public static ContextManager instance;
    public static final String TAG;

    public Context context;
    public MmkvStore storage;

    static {
        StringDecoder.decode("","");
        TAG = StringDecoder.decode("","");
        StringDecoder.decode("","");
    }

    public ContextManager() {
        this.context = AppRuntime.application;
        this.storage = MmkvStore.create(this.context, StringDecoder.decode("",""));
    }

    public synchronized static ContextManager getInstance() {
        if (instance == null) {
            instance = new ContextManager();
        }
        return instance;
    }
}
