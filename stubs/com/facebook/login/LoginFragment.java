// Stand-in for the Facebook SDK (com.facebook.android:facebook-*; served, but the project calls members that the
// published SDK does not have, so the SDK is not a dependency here). Sign-in is a service, not rebuilt.
// LoginFragment: the sign-in screen's fragment; i7(...) is its step when the sign-in completes: the screen closes
// without a signed-in result (no sign-in succeeds here).
package com.facebook.login;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public class LoginFragment extends Fragment {
    public static void i7(LoginFragment fragment, LoginClient.Result result) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }
}
