package common;

import android.os.Handler;
import android.os.Looper;

/**
 * The app's shared handler of the main thread: work posted to it runs on the UI thread.
 */
public final class MainThreadHandler {

    public static final Handler handler = new Handler(Looper.getMainLooper());

    private MainThreadHandler() {
    }
}
