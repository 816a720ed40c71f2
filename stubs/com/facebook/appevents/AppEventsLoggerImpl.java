// Stand-in for the Facebook SDK (com.facebook.android:facebook-*; served, but the project calls members that the
// published SDK does not have, so the SDK is not a dependency here). Sign-in, sharing, app events and instrument
// reports are services, not rebuilt. AppEventsLoggerImpl: Companion.b(context, logger) would log
// the app's install referrer; it goes to no server.
package com.facebook.appevents;

import android.content.Context;

public final class AppEventsLoggerImpl {
    public static final class Companion {
        public static void b(Context context, AppEventsLoggerImpl logger) {
        }
    }
}
