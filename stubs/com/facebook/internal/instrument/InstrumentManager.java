// Stand-in for the Facebook SDK (facebook-core; served, but the project calls obfuscated members that the published
// SDK does not have). Instrument reports (crashes, ANRs, errors) are a service, not rebuilt. InstrumentManager: a(..) .. c(..) are the feature-flag callbacks that the project's lambdas call; nothing is
// switched on, as no report is sent.
package com.facebook.internal.instrument;

public class InstrumentManager {
    public static void a(boolean enabled) {
    }

    public static void b(boolean enabled) {
    }

    public static void c(boolean enabled) {
    }
}
