// Stand-in for the Facebook SDK (com.facebook.android:facebook-*; served, but the project calls members that the
// published SDK does not have, so the SDK is not a dependency here). Sign-in, sharing, app events and instrument
// reports are services, not rebuilt. MetadataViewObserver: automatic advanced matching of what
// the user types in views; a(view, observer) matches and sends nothing.
package com.facebook.appevents.aam;

import android.view.View;

public final class MetadataViewObserver {
    public static void a(View view, MetadataViewObserver observer) {
    }
}
