// Stand-in for the Facebook SDK (com.facebook.android:facebook-*; served, but the project calls members that the
// published SDK does not have, so the SDK is not a dependency here). Sign-in, sharing, app events and instrument
// reports are services, not rebuilt. OnDeviceProcessingManager: hands app events to the Facebook app
// on the device for processing; no such app is present, so b(applicationId, event) hands on nothing.
package com.facebook.appevents.ondeviceprocessing;

import com.facebook.appevents.AppEvent;

public final class OnDeviceProcessingManager {
    private OnDeviceProcessingManager() {
    }

    public static void b(String applicationId, AppEvent event) {
    }
}
