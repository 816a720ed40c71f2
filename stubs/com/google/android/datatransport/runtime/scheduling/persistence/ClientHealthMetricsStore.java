// Stand-in for Google's data transport (transport-runtime): event upload is a service, not rebuilt.
// ClientHealthMetricsStore: the store of the client's health figures (dropped events, storage use); none are kept,
// so loadClientMetrics() gives null.
package com.google.android.datatransport.runtime.scheduling.persistence;

public class ClientHealthMetricsStore {

    public Object loadClientMetrics() {
        return null;
    }
}
