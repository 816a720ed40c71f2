// Stand-in for the Facebook SDK (com.facebook.android:facebook-*; served, but the project calls members that the
// published SDK does not have, so the SDK is not a dependency here). Sign-in, sharing, app events and instrument
// reports are services, not rebuilt. LoginLogger: a(logger, parameters) would log a sign-in event;
// it goes to no server.
package com.facebook.login;

import android.os.Bundle;

public final class LoginLogger {
    public static void a(LoginLogger logger, Bundle parameters) {
    }
}
