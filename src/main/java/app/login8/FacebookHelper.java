/*
 * Starts a Facebook login from an activity, initializing the Facebook SDK on demand with the
 * application held by AppRuntime. Nothing is requested unless force is true; then any current
 * session is logged out first and read permissions are requested.
 */
package app.login8;

import android.app.Activity;

import app.AppRuntime;

import app.bridge.FacebookLoginManager;

import app.login3.TextResolver;

import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;

import java.util.Arrays;

public class FacebookHelper {
    public static FacebookLoginCallback callback = new FacebookLoginManager();


    public static void loginWithFacebook(Activity activity, boolean force) {
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(AppRuntime.application);
        }
        if (force) {
            try {
                LoginManager.getInstance().logOut();
            } catch (Exception e) {
                // A failed logout is only logged, so the login request below still runs.
                AppRuntime.logFormatted(500, 2,
                    androidx.appcompat.widget.c_2.t(e).append(TextResolver.resolve("", ""))
                    .append(e.getMessage()).toString());
            }
            LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(new String[]{TextResolver.resolve("", "")}));
        }
    }

    public interface FacebookLoginCallback {
    }
}
