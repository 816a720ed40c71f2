package app.metrics;

/** Request metrics: the step tracker kept for each running request (app.bootstrap.SharedState.entries). */
public final class Metrics {

    public static class StepTracker {
        /** Time of each step of the request (app.util2.StatsReporter.reportNetwork reports them). */
        public long dnsTime;
        public long sslTime;
        public long connectTime;
        public long requestTime;
        public long responseTime;
        /** How the request ended; StatsReporter.reportNetwork reports its ordinal. Nothing sets it yet, so it stays NONE. */
        public Result result = Result.NONE;

        public enum Result { NONE }
    }
}
