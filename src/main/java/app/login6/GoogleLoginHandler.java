/*
 * Drives a Google account sign-in for the app's login flow. startLogin builds a
 * GoogleSignInHelper, can sign the previous Google account out first, and launches the sign-in
 * intent with request code 1. onActivityResult copies the account's ID token, email, display name,
 * id and a resized photo URL into a clone of the current user and hands it to prepareLogin.
 * onLoggedIn later posts the stored login profile with that token to the graph API and passes the
 * reply or error code to handleResponse. Failures at any step are reported as code 2 through the
 * shared callback and the runtime log.
 */
package app.login6;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.login8.LoginManager2;
import app.AppRuntime;
import app.format.TextHelper;
import app.graph.GraphApiClient;
import app.listener2.Callback;
import app.logging.FileLogger;
import app.login3.BaseLoginProvider;
import app.login3.TextResolver;
import app.net3.RoomInfo;
import app.net3.UserManager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.hl.sdk.loginsdkjar.LiveLoginSdkException;
import com.hl.sdk.loginsdkjar.model.GraphRawObject;
import com.hl.user.login.presenter.ILoginRunner$LOGIN_TYPE;

import java.util.Objects;

public class GoogleLoginHandler extends BaseLoginProvider implements GoogleApiClient.OnConnectionFailedListener {
    /**
     * Activity used to launch a connection-failure resolution; set by startLogin and replaced by
     * release whenever release is given an Activity.
     */
    public Activity activity2 = null;
    /**
     * Recreated on every startLogin, so sign-out and sign-in use a client built for the current
     * activity.
     */
    public GoogleSignInHelper helper = null;

    public GoogleLoginHandler() {
        // Type code 102 is copied into the cloned user and also passed to handleResponse in
        // onLoggedIn.
        this.loginType = new ILoginRunner$LOGIN_TYPE(102);
    }

    @Override
    public void release(Context context) {
        // Null or non-Activity contexts leave the stored activity as it was.
        if (context != null && (context instanceof Activity)) {
            this.activity2 = (Activity) context;
        }
    }

    @Override
    public void startLogin(Activity activity, RoomInfo user, Callback callback, boolean z) {
        super.startLogin(activity, user, callback, z);
        this.activity2 = activity;
        this.callback = callback;
        GoogleSignInHelper helper2 = new GoogleSignInHelper(activity);
        this.helper = helper2;
        // z asks for a sign-out first; the listener takes no action, so the sign-in intent below
        // is launched without waiting for the sign-out to finish.
        if (z) {
            helper2.client.signOut().addOnCompleteListener(activity, new SignOutListener(helper2));
        }
        GoogleSignInHelper helper3 = this.helper;
        Intent signInIntent = helper3.client.getSignInIntent();
        // Request code 1 is the value onActivityResult checks before reading the account.
        helper3.activity.startActivityForResult(signInIntent, 1);
    }

    @Override
    public void onLoggedIn(RoomInfo user) {
        // areaCode holds the Google ID token stored in onActivityResult; a resolved suffix is
        // appended to form the credential.
        String credential = user.areaCode + TextResolver.resolve("", "");
        GraphRawObject graphRawObject = null;
        int ret;
        try {
            // Without stored login info no request is sent, graphRawObject stays null and ret ends
            // as -1.
            LoginManager2.LoginInfo loginInfoExcludePassword = LoginManager2.INSTANCE.getLoginInfo();
            if (loginInfoExcludePassword != null) {
                Application application = AppRuntime.application;
                graphRawObject = GraphApiClient.getInstance().postTimestamped(loginInfoExcludePassword.nickname, loginInfoExcludePassword.avatar, credential, "", GraphApiClient.FIELD_KEY_B, true, LoginManager2.getDeviceId(), LoginManager2.getSdkVersion(), this.deviceId);
            }
            ret = -1;
            if (graphRawObject != null) {
                ret = graphRawObject.getRet();
            }
        } catch (LiveLoginSdkException e) {
            e.printStackTrace();
            // On an SDK failure the exception's code becomes ret and handleError runs, yet
            // handleResponse below still runs with a null object.
            ret = e.getExceptionRet();
            handleError(user, false, e);
        }
        handleResponse(graphRawObject, 102, ret, user, "", TextResolver.resolve("", ""));
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        String str = "";
        Bundle bundle = null;
        GoogleSignInAccount googleSignInAccount = null;
        // Only request code 1 with RESULT_OK (-1) counts as a finished sign-in; every other
        // combination goes to the error branch.
        if (i == 1 && i2 == -1) {
            Task<GoogleSignInAccount> signedInAccountFromIntent = GoogleSignIn.getSignedInAccountFromIntent(intent);
            try {
                // An ApiException leaves the account null, which leads to the failure report
                // further down.
                googleSignInAccount = signedInAccountFromIntent.getResult(ApiException.class);
            } catch (ApiException e) {
                e.printStackTrace();
            }
            if (googleSignInAccount != null) {
                // Works on a clone so the live user is not altered here; note and nickname are set
                // to empty first so earlier values do not carry over.
                RoomInfo clone = UserManager.instance.getUser().clone();
                clone.note = "";
                clone.nickname = "";
                clone.loginType = this.loginType;
                clone.areaCode = googleSignInAccount.getIdToken();
                clone.backgroundUrl = googleSignInAccount.getEmail();
                clone.label = googleSignInAccount.getDisplayName();
                clone.key = googleSignInAccount.getId();
                Uri photoUrl = googleSignInAccount.getPhotoUrl();
                if (photoUrl != null) {
                    String uri = photoUrl.toString();
                    TextResolver.resolve("", "");
                    if (!TextUtils.isEmpty(uri)) {
                        String searchKey = TextResolver.resolve("", "");
                        // The photo URL is rewritten to ask for size 200: without the resolved
                        // marker, or without the parameter after it, a parameter with 200 is
                        // appended; otherwise the old value up to the next separator is replaced
                        // by 200, keeping any text after that separator.
                        int lastIndexOf = uri.lastIndexOf(searchKey);
                        if (lastIndexOf == -1) {
                            str = TextHelper.newBuilder(uri).append(TextResolver.resolve("", "")).append(TextResolver.resolve("", "")).append(200).toString();
                        } else {
                            String paramKey = TextResolver.resolve("", "");
                            int indexOf = uri.indexOf(paramKey, lastIndexOf);
                            if (indexOf == -1) {
                                str = TextHelper.newBuilder(uri).append(TextResolver.resolve("", "")).append(TextResolver.resolve("", "")).append(200).toString();
                            } else {
                                int indexOf2 = uri.indexOf(TextResolver.resolve("", ""), indexOf);
                                if (indexOf2 == -1) {
                                    str = uri.substring(0, indexOf) + TextResolver.resolve("", "") + 200;
                                } else {
                                    str = uri.substring(0, indexOf) + TextResolver.resolve("", "") + 200 + uri.substring(indexOf2);
                                }
                            }
                        }
                    }
                    // An empty URL string leaves str, and so note, empty.
                    clone.note = str;
                }
                prepareLogin(clone);
            } else {
                String message = TextResolver.resolve("", "");
                // Code 2 tells the caller the sign-in failed; the same message is also written to
                // the runtime log.
                this.callback.onResult(2, message);
                AppRuntime.logFormatted(500, 3, message);
            }
        } else {
            // Cancelled or failed sign-in: the status comes from the result extras, and with no
            // intent or no extras nothing is reported.
            if (intent != null) {
                bundle = intent.getExtras();
            }
            if (bundle != null) {
                Status status = (Status) bundle.get(TextResolver.resolve("", ""));
                String statusText = "";
                if (status != null) {
                    statusText = status.toString();
                }
                // The file log records the request code, the result code and the intent's text.
                FileLogger.logMessage("", TextResolver.resolve("", "") + i + TextResolver.resolve("", "") + i2 + TextResolver.resolve("", "") + (intent != null ? intent.toString() : str));
                StringBuilder sb = new StringBuilder();
                sb.append(TextResolver.resolve("", ""));
                sb.append(TextResolver.resolve("", ""));
                sb.append("\t");
                // The status text sits between tab characters after the resolved prefix.
                sb.append(statusText);
                sb.append("\t");
                Callback callback2 = this.callback;
                if (callback2 != null) {
                    callback2.onResult(2, sb.toString());
                }
                AppRuntime.logFormatted(500, 3, sb.toString());
            }
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        TextResolver.resolve("", "");
        Objects.toString(connectionResult);
        // With no resolution available, the error code, or empty text when the result is null, is
        // reported as failure code 2.
        if (connectionResult == null || !connectionResult.hasResolution()) {
            StringBuilder sb = new StringBuilder();
            sb.append(TextResolver.resolve("", ""));
            sb.append(connectionResult != null ? Integer.valueOf(connectionResult.getErrorCode()) : "");
            String sb2 = sb.toString();
            this.callback.onResult(2, sb2);
            AppRuntime.logFormatted(500, 3, sb2);
            return;
        }
        try {
            // Otherwise the resolution UI opens on the stored activity with request code 1, so its
            // result also arrives in onActivityResult; a failed send is swallowed.
            connectionResult.startResolutionForResult(this.activity2, 1);
        } catch (IntentSender.SendIntentException unused) {
            TextResolver.resolve("", "");
        }
    }
}
