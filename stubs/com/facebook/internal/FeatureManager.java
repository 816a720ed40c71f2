// Stand-in for the Facebook SDK (com.facebook.android:facebook-*; served, but the project calls members that the
// published SDK does not have, so the SDK is not a dependency here). Sign-in, sharing, app events and instrument
// reports are services, not rebuilt. FeatureManager: the callback type that the project's lambdas implement.
package com.facebook.internal;

public class FeatureManager {
    public interface Callback {
        void onCompleted(boolean enabled);
    }
}
