// Stand-in for the Facebook SDK (com.facebook.android:facebook-*; served, but the project calls members that the
// published SDK does not have, so the SDK is not a dependency here). Sign-in, sharing, app events and instrument
// reports are services, not rebuilt. FetchedAppSettings: the app's settings from the server
// (none are fetched, so it holds none).
package com.facebook.internal;

public final class FetchedAppSettings {
}
