// Stand-in for the Facebook SDK (com.facebook.android:facebook-*; served, but the project calls members that the
// published SDK does not have, so the SDK is not a dependency here). Sign-in, sharing, app events and instrument
// reports are services, not rebuilt. CodelessLoggingEventListener: a(eventName, parameters) would log
// an event that a codeless set-up matched; it goes to no server.
package com.facebook.appevents.codeless;

import android.os.Bundle;

public final class CodelessLoggingEventListener {
    public static void a(String eventName, Bundle parameters) {
    }
}
