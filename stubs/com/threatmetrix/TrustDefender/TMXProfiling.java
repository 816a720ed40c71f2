// Stand-in for the ThreatMetrix device-risk SDK (com.threatmetrix.TrustDefender, not a served package): device-risk
// services are not rebuilt; profiling gives no session id and reports a connection error. TMXProfiling: init(..) takes the settings; profile(..) ends at once, with no session id and
// TMX_Connection_Error.
package com.threatmetrix.TrustDefender;

public class TMXProfiling {
    private static final TMXProfiling INSTANCE = new TMXProfiling();

    public static TMXProfiling getInstance() {
        return INSTANCE;
    }

    public void init(TMXConfig config) {
    }

    public TMXProfilingHandle profile(TMXProfilingOptions options, TMXEndNotifier notifier) {
        if (notifier != null) {
            notifier.complete(new TMXProfilingHandle.Result("", TMXStatusCode.TMX_Connection_Error));
        }
        return new TMXProfilingHandle("");
    }
}
