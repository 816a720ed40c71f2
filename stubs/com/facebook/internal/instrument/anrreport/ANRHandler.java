// Stand-in for the Facebook SDK (facebook-core; served, but the project calls obfuscated members that the published
// SDK does not have). Instrument reports (crashes, ANRs, errors) are a service, not rebuilt. ANRHandler: b(..) is the comparator that orders ANR reports by time.
package com.facebook.internal.instrument.anrreport;

import com.facebook.internal.instrument.InstrumentData;

public class ANRHandler {
    public static int b(InstrumentData o1, InstrumentData o2) {
        return Long.compare(o1.timestamp, o2.timestamp);
    }
}
