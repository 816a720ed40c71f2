// Stand-in for the Facebook SDK (com.facebook.android:facebook-*; served, but the project calls members that the
// published SDK does not have, so the SDK is not a dependency here). Sign-in is a service, not rebuilt.
// CustomTabLoginMethodHandler: a sign-in through a browser tab; a(...) is the step that completes one with the values the
// tab handed back. No sign-in starts here (LoginManager fails at once), so there is none to complete.
package com.facebook.login;

import android.os.Bundle;

public class CustomTabLoginMethodHandler {
    public static void a(CustomTabLoginMethodHandler handler, LoginClient.Request request, Bundle values) {
    }
}
