// Stand-in for the Facebook SDK (com.facebook.android:facebook-*; served, but the project calls members that the
// published SDK does not have, so the SDK is not a dependency here). Sign-in, sharing, app events and instrument
// reports are services, not rebuilt. AppEvent: one app event, its name and parameters.
package com.facebook.appevents;

import android.os.Bundle;

public class AppEvent {
    private final String name;
    private final Bundle parameters;

    public AppEvent(String name, Bundle parameters) {
        this.name = name;
        this.parameters = parameters;
    }

    public final String getName() {
        return name;
    }
}
