// Stand-in for the Facebook SDK (com.facebook.android:facebook-*; served, but the project calls members that the
// published SDK does not have, so the SDK is not a dependency here). Sign-in is a service, not rebuilt.
// AuthenticationToken: the type of the optional OpenID token a login result carries; login.LoginResult only holds it
// (no sign-in here ever makes one).
package com.facebook;

public final class AuthenticationToken {
}
