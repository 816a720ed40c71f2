// Stand-in for the Facebook SDK (com.facebook.android:facebook-*; served, but the project calls members that the
// published SDK does not have, so the SDK is not a dependency here). Sign-in, sharing, app events and instrument
// reports are services, not rebuilt. InAppPurchaseBillingClientWrapper: in-app purchase logging;
// there is no billing connection, so a(wrapper, then) queries no purchase (unpaid) and runs what comes next at once.
package com.facebook.appevents.iap;

public final class InAppPurchaseBillingClientWrapper {
    public static void a(InAppPurchaseBillingClientWrapper wrapper, Runnable then) {
        then.run();
    }
}
