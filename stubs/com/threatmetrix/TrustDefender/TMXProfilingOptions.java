// Stand-in for the ThreatMetrix device-risk SDK (com.threatmetrix.TrustDefender, not a served package): device-risk
// services are not rebuilt; profiling gives no session id and reports a connection error. TMXProfilingOptions: the options of one profiling.
package com.threatmetrix.TrustDefender;

import java.util.List;

public class TMXProfilingOptions {
    public TMXProfilingOptions setCustomAttributes(List<String> attributes) {
        return this;
    }
}
