// Stand-in for the ThreatMetrix device-risk SDK (com.threatmetrix.TrustDefender, not a served package): device-risk
// services are not rebuilt; profiling gives no session id and reports a connection error. TMXConfig: the settings of profiling.
package com.threatmetrix.TrustDefender;

import android.content.Context;

import com.threatmetrix.TrustDefender.TMXProfilingConnections.TMXProfilingConnections;

import java.util.concurrent.TimeUnit;

public class TMXConfig {
    public TMXConfig setOrgId(String orgId) {
        return this;
    }

    public TMXConfig setFPServer(String server) {
        return this;
    }

    public TMXConfig setContext(Context context) {
        return this;
    }

    public TMXConfig setProfilingConnections(TMXProfilingConnections connections) {
        return this;
    }

    public TMXConfig disableOption(long option) {
        return this;
    }

    public TMXConfig setProfileTimeout(int timeout, TimeUnit unit) {
        return this;
    }
}
