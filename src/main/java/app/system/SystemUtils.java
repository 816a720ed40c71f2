package app.system;

import android.os.Build;

// Facts about the system the app runs on.
public final class SystemUtils {

    // screen capture must run in a foreground service from Android 10 on
    public static boolean useForegroundService() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
