package im;

import android.util.Log;

/**
 * Reports a fault of the IM layer (such as a list touched off the main thread) to the log with its stack.
 */
public class ImErrorReporter {
    public static final String TAG = "ImError";

    public void report(Throwable error) {
        if (error != null) {
            Log.e(TAG, Log.getStackTraceString(error));
        }
    }
}
