// Stand-in for the ThreatMetrix device-risk SDK (com.threatmetrix.TrustDefender, not a served package): device-risk
// services are not rebuilt; profiling gives no session id and reports a connection error. TMXProfilingConnections: the connection settings of profiling.
package com.threatmetrix.TrustDefender.TMXProfilingConnections;

import java.util.concurrent.TimeUnit;

public class TMXProfilingConnections {
    public TMXProfilingConnections setConnectionTimeout(int timeout, TimeUnit unit) {
        return this;
    }

    public TMXProfilingConnections setRetryTimes(int times) {
        return this;
    }
}
