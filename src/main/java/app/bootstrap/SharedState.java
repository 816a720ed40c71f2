/*
 * Holds a process-wide singleton and a concurrent map from each OkHttp Call to its step tracker.
 */
package app.bootstrap;

import app.metrics.Metrics;

import okhttp3.Call;

import java.util.concurrent.ConcurrentHashMap;

public final class SharedState {
    public static final SharedState INSTANCE = new SharedState();
    public static final ConcurrentHashMap<Call, Metrics.StepTracker> entries = new ConcurrentHashMap<>();
}
