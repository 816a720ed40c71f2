// Stand-in for the ThreatMetrix device-risk SDK (com.threatmetrix.TrustDefender, not a served package): device-risk
// services are not rebuilt; profiling gives no session id and reports a connection error. TMXStatusCode: the outcome of a profiling.
package com.threatmetrix.TrustDefender;

public enum TMXStatusCode {
    TMX_OK("Okay"),
    TMX_Connection_Error("Connection error");

    private final String desc;

    TMXStatusCode(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
