// Stand-in for the ThreatMetrix device-risk SDK (com.threatmetrix.TrustDefender, not a served package): device-risk
// services are not rebuilt; profiling gives no session id and reports a connection error. TMXProfilingHandle: a profiling under way, and its result.
package com.threatmetrix.TrustDefender;

public class TMXProfilingHandle {
    private final String sessionId;

    public TMXProfilingHandle(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionID() {
        return sessionId;
    }

    public static class Result {
        private final String sessionId;
        private final TMXStatusCode status;

        public Result(String sessionId, TMXStatusCode status) {
            this.sessionId = sessionId;
            this.status = status;
        }

        public String getSessionID() {
            return sessionId;
        }

        public TMXStatusCode getStatus() {
            return status;
        }
    }
}
