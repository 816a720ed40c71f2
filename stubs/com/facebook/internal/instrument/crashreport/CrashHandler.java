// Stand-in for the Facebook SDK (facebook-core; served, but the project calls obfuscated members that the published
// SDK does not have). Instrument reports (crashes, ANRs, errors) are a service, not rebuilt. CrashHandler: Companion.a(..) handles the server's answer to a batch of crash reports, and b(..) orders
// crash reports by time.
package com.facebook.internal.instrument.crashreport;

import com.facebook.GraphResponse;
import com.facebook.internal.instrument.InstrumentData;

import java.util.List;

public class CrashHandler {
    public static class Companion {
        /** The batch was not taken by the server: the reports stay where they are. */
        public static void a(List reports, GraphResponse response) {
        }

        public static int b(InstrumentData o1, InstrumentData o2) {
            return Long.compare(o1.timestamp, o2.timestamp);
        }
    }
}
