/*
 * Returns 1 when the lifecycle tracker has a top activity whose state it reports as 2, and 0
 * otherwise, including when no activity is tracked.
 */
package app.settings3;

import android.app.Activity;

import app.AppRuntime;
import app.util2.ActivityLifecycleTracker2;

public class OrientationUtil {
    public static int getOrientation() {
        Activity topActivity = ((ActivityLifecycleTracker2) AppRuntime.tracker).getTopActivity();
        return (topActivity != null && ((ActivityLifecycleTracker2) AppRuntime.tracker).getActivityState(topActivity) == 2) ? 1 : 0;
    }
}
