/*
 * Pairs an activity with a Google sign-in client that asks for an ID token for a resolved server
 * client id plus the user's email, the two fields the login handler reads back.
 */
package app.login6;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import app.login3.TextResolver;

public class GoogleSignInHelper {
    public final Activity activity;
    public final GoogleSignInClient client;

    public GoogleSignInHelper(@NonNull Activity activity2) {
        this.activity = activity2;
        this.client = GoogleSignIn.getClient(activity2, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(TextResolver.resolve("", "")).requestEmail().build());
    }
}
