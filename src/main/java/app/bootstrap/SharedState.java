package app.bootstrap;

import app.metrics.Metrics;

import http.AsyncTask2;

import java.util.concurrent.ConcurrentHashMap;

public final class SharedState {
    public static final SharedState INSTANCE = new SharedState();
    public static final ConcurrentHashMap<AsyncTask2, Metrics.StepTracker> entries = new ConcurrentHashMap<>();
}
