package syscheck;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import app.AppRuntime;

/**
 * The permission to draw over other apps (the floating live window): whether it is granted, and a fresh check
 * after the user came back from the system's settings page.
 */
public class FloatPermission {
    public static final int MODE_DEFAULT = 0;

    // the result of the last check, and the mode it was made for
    public static volatile boolean granted;
    public static volatile int lastMode = MODE_DEFAULT;

    public static boolean isGranted() {
        Context context = AppRuntime.application != null ? AppRuntime.application : AppRuntime.appContext;
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        return context != null && Settings.canDrawOverlays(context);
    }

    public static boolean check(int mode) {
        lastMode = mode;
        granted = isGranted();
        return granted;
    }
}
