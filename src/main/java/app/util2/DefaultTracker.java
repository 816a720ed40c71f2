package app.util2;

import app.AppRuntime;

/** The app's activity tracker (AppRuntime.tracker) under the name the attribute menu casts it to: {@link ActivityLifecycleTracker2}. */
public interface DefaultTracker extends AppRuntime.Tracker {
}
