// Stand-in for the Facebook SDK (com.facebook.android:facebook-*; served, but the project calls members that the
// published SDK does not have, so the SDK is not a dependency here). Sign-in, sharing, app events and instrument
// reports are services, not rebuilt. CallbackManager: takes the sign-in activity's result; with no sign-in screen there is none to hand on.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
