// Stand-in for the Facebook SDK (facebook-core; served, but the project calls obfuscated members that the published
// SDK does not have). Instrument reports (crashes, ANRs, errors) are a service, not rebuilt. InstrumentData: one report and the time it was made; reports sort oldest first.
package com.facebook.internal.instrument;

public class InstrumentData {
    public final long timestamp;

    public InstrumentData(long timestamp) {
        this.timestamp = timestamp;
    }
}
