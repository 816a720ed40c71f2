package app.metrics;

/** Request metrics: the step tracker kept for each running request (app.bootstrap.SharedState.entries). */
public final class Metrics {

    public static class StepTracker {
    }
}
