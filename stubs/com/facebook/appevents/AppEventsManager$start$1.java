// Stand-in for the Facebook SDK (facebook-core; served, but the project calls obfuscated members that the published
// SDK does not have). App events are a service, not rebuilt. AppEventsManager$start$1 (the SDK's class under the name the
// project imports): a(..) .. e(..) are the feature-flag callbacks that the project's FeatureManager.Callback lambdas call
// for the app-event features; nothing is switched on, as no event is sent.
package com.facebook.appevents;

public final class AppEventsManager$start$1 {
    private AppEventsManager$start$1() {
    }

    public static void a(boolean enabled) {
    }

    public static void b(boolean enabled) {
    }

    public static void c(boolean enabled) {
    }

    public static void d(boolean enabled) {
    }

    public static void e(boolean enabled) {
    }
}
