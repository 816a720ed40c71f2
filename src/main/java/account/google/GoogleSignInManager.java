/*
 * Drives Google sign-in for account binding through an auto-managed GoogleApiClient and the
 * activity-result flow. onStart builds the client and launches the sign-in intent under request
 * code 1. onActivityResult turns that result into a FetchProfileTask, and retries the task after
 * the 1001 and 1002 recovery screens raised by AuthErrorHandler. onFinish revokes access and signs
 * out, connecting a fresh client first when none is connected. The activity, sign-in result and
 * client are shared mutable fields read by the tasks, and errors reach the inherited view callback
 * with status 2.
 */
package account.google;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;

import app.lang.KeyCombiner;
import app.listener2.Callback;
import app.bridge2.PermissionUtils;
import sns.binding.SnsBinder;
import app.task5.ThreadPools;
import base.BaseActivity;

public class GoogleSignInManager extends SnsBinder implements GoogleApiClient.OnConnectionFailedListener {
    /**
     * It is assigned once in the static block, and FetchProfileTask appends the access token to it
     * to form the profile URL.
     */
    public static final String profileUrlPrefix;

    /**
     * It hosts the client's auto-management and is the target of startActivityForResult. onStart
     * dereferences it when launching the intent, so it must be non-null by then.
     */
    public BaseActivity activity = null;

    /**
     * It is kept so that a retry after request code 1001 or 1002 can rebuild FetchProfileTask. If
     * it is still null at that point, the retry reports status 2 instead.
     */
    public GoogleSignInResult signInResult = null;

    /**
     * onStart and onFinish replace it or set it to null, and the tasks read it for the Plus
     * account and person lookups.
     */
    public GoogleApiClient apiClient = null;

    static {
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        profileUrlPrefix = KeyCombiner.combine("", "");
    }

    public GoogleSignInManager(BaseActivity activity, Callback callback) {
        this.activity = activity;
        view = callback;
    }

    @Override
    public void onStart() {
        // When any permission in the list is missing, the permissions are requested with code 0
        // and this call starts no sign-in.
        if (PermissionUtils.anyPermissionMissing(PermissionUtils.PERMISSIONS_CAMERA)) {
            ActivityCompat.requestPermissions(activity, PermissionUtils.PERMISSIONS_CAMERA, 0);
        } else {
            GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(KeyCombiner.combine("", ""))
                .requestServerAuthCode(KeyCombiner.combine("", ""))
                .requestEmail()
                .build();
    
            // An already connected client is detached from auto-management and disconnected before
            // a new one is built, so the activity never manages two clients at once.
            if (activity != null && apiClient != null && apiClient.isConnected()) {
                apiClient.stopAutoManage(activity);
                apiClient.disconnect();
                apiClient = null;
            }
    
            // A client is built only when both the activity and the view exist. If the build
            // fails, status 2 is reported with the exception and the sign-in intent is skipped.
            if (activity != null && view != null) {
                try {
                    apiClient = new GoogleApiClient.Builder(activity)
                        .enableAutoManage(activity, this)
                        .addApi(Auth.GOOGLE_SIGN_IN_API, signInOptions)
                        .addApi(Plus.API)
                        .build();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    view.onResult(2, e);
                    return;
                }
            }
            // Request code 1 routes the result back to onActivityResult.
            Intent intent = Auth.GoogleSignInApi.getSignInIntent(apiClient);
            activity.startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1 also arrives from the resolution started in onConnectionFailed.
        if (requestCode == 1) {
            signInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            ThreadPools.postToPool(new FetchProfileTask(this, signInResult));
        } else if (requestCode == 1002 || requestCode == 1001) {
            // For example, a user who confirms the 1002 consent screen returns RESULT_OK, and the
            // token request is repeated with the stored result. Cancelling reports status 2
            // instead.
            if (resultCode == Activity.RESULT_OK && signInResult != null) {
                ThreadPools.postToPool(new FetchProfileTask(this, signInResult));
            } else {
                if (view != null) {
                    view.onResult(2, null);
                }
            }
        }
    }

    @Override
    public void onFinish() {
        if (activity == null) {
            return;
        }

        // The teardown runs through the activity's mainHandler rather than on the calling thread.
        activity.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (apiClient != null && (apiClient.isConnected() || apiClient.isConnecting())) {
                    try {
                        // Revoke comes before sign-out, and both come before disconnect, because
                        // these calls need the client still attached. Any exception is printed,
                        // and the client may then be left in place.
                        Auth.GoogleSignInApi.revokeAccess(apiClient);
                        Auth.GoogleSignInApi.signOut(apiClient);
                        if (apiClient != null) {
                            apiClient.stopAutoManage(activity);
                            apiClient.disconnect();
                            apiClient = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Connect first, then revoke access and sign out once connected
                    try {
                        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestIdToken(KeyCombiner.combine("", ""))
                            .requestServerAuthCode(KeyCombiner.combine("", ""))
                            .requestEmail()
                            .build();

                        apiClient = new GoogleApiClient.Builder(activity)
                            .enableAutoManage(activity, GoogleSignInManager.this)
                            .addApi(Auth.GOOGLE_SIGN_IN_API, signInOptions)
                            .addApi(Plus.API)
                            .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                            @Override
                            public void onConnected(Bundle bundle) {
                                if (apiClient != null && (apiClient.isConnected() || apiClient.isConnecting())) {
                                    try {
                                        Auth.GoogleSignInApi.revokeAccess(apiClient);
                                        Auth.GoogleSignInApi.signOut(apiClient);
                                        apiClient.stopAutoManage(activity);
                                        apiClient.disconnect();
                                        apiClient = null;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onConnectionSuspended(int i) {
                            }
                            }).build();
                        // connect is called explicitly, and the revoke and sign-out then happen
                        // inside onConnected.
                        apiClient.connect();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // When a resolution exists, the fix shown to the user is launched under request code 1. If
        // that intent cannot be sent, the client simply tries to connect again.
        if (connectionResult.hasResolution()) {
            try {
                connectionResult.startResolutionForResult(activity, 1);
            } catch (IntentSender.SendIntentException e) {
                apiClient.connect();
            }
        } else {
            if (view != null) {
                // Without a resolution, the view receives status 2 with the integer error code
                // rather than an exception.
                view.onResult(2, connectionResult.getErrorCode());
            }
        }
    }
}
