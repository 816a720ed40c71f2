// Stand-in for the ThreatMetrix device-risk SDK (com.threatmetrix.TrustDefender, not a served package): device-risk
// services are not rebuilt; profiling gives no session id and reports a connection error. TMXEndNotifier: told when a profiling ends.
package com.threatmetrix.TrustDefender;

public interface TMXEndNotifier {
    void complete(TMXProfilingHandle.Result result);
}
