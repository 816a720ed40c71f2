/*
 * Starts device profiling when an activity starts while the tracker counts no activities in state
 * 2 and the stored profile-enabled setting equals 1. In that case it runs the shared session
 * profiler first, then the device profiler. The other callbacks do nothing beyond a
 * TextHelper.combine call in the constructor and on stop.
 */
package app.device2;

import app.AppRuntime;
import app.codec.TextHelper;
import app.settings3.PrefsStore;
import app.util2.ActivityLifecycleTracker2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    public ActivityLifecycleListener() {
        TextHelper.combine("", "");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (((ActivityLifecycleTracker2) AppRuntime.tracker).countActivitiesInState(2) <= 0) {
            // The setting falls back to 0 when nothing is stored, so profiling stays off until the
            // value 1 has been written.
            if (PrefsStore.getInstance(AppRuntime.application).getInt(PrefsStore.KEY_PROFILE_ENABLED, 0) == 1) {
                // Each profiler applies its own checks (canProfile and running, or guest mode,
                // throttle and inProgress), so either call may return without starting anything.
                SessionProfiler.InstanceHolder.instance.startProfiling();
                DeviceProfiler.profile();

                TextHelper.combine("", "");
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        TextHelper.combine("", "");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

}
