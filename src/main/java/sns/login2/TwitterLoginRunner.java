/*
 * Runs a Twitter sign-in and feeds the result into the shared BaseLoginProvider flow. startLogin
 * initialises the Twitter kit, stores the callback and activity, and has the lazily created
 * TwitterAuthClient authorize with loginCallback. On success the credentials are verified, and the
 * cloned current user is filled with the Twitter id, name, email, avatar and a passport built from
 * token, secret and id, then passed to prepareLogin. onLoggedIn posts those details through
 * GraphApiClient and reports through handleResponse.
 */
package sns.login2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.AppRuntime;
import app.listener2.Callback;
import app.login3.BaseLoginProvider;
import app.login3.TextResolver;
import app.login8.LoginManager2;
import app.login8.LoginRequests;
import app.graph.GraphApiClient;

import com.twitter.sdk.android.core.Call;
import app.events.AuthResult;
import com.twitter.sdk.android.core.ResponseCallback;

import app.net3.RoomInfo;
import app.net3.UserManager;

import com.hl.sdk.loginsdkjar.LiveLoginSdkException;
import com.hl.sdk.loginsdkjar.model.GraphRawObject;
import com.hl.user.account.social.view.BO.SnsAccountBO;
import com.hl.user.login.presenter.ILoginRunner$LOGIN_TYPE;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;
import com.twitter.sdk.android.core.models.User;
import com.twitter.sdk.android.core.services.AccountService;

import java.lang.ref.WeakReference;

import com.twitter.sdk.android.core.KitConfig;
import com.twitter.sdk.android.core.KitInitializer;
import com.twitter.sdk.android.core.AuthCallback;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;

import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import com.twitter.sdk.android.core.KitLogger;


public class TwitterLoginRunner extends BaseLoginProvider {

    public static final int defaultCode = 0;
    /**
     * Held weakly so that a pending login does not keep a finished activity reachable, which means
     * get() can return null.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Assigned from loginCallback in startLogin just before authorize, and it is the callback the
     * auth client reports to.
     */
    public AuthCallback<TwitterSession> callback3;
    /**
     * Receives the authorize outcome. Every failure path reports result 2 to callback and logs
     * through AppRuntime.logFormatted, while success goes on to credential verification.
     */
    public AuthCallback<TwitterSession> loginCallback = new AuthCallback<TwitterSession>() {
        @Override
        public void success(AuthResult<TwitterSession> result) {
            // This session supplies the user id, user name and token used below. It is final so
            // the nested response callback can read it.
            final TwitterSession twitterSession = (TwitterSession) result.data;
            AccountService accountService = TwitterCore.getInstance().getSessionClient(twitterSession).getAccountService();
            Call<User> callAuth2Wen = null;
            // An exception while building the call is reported as a failure and ends the method,
            // so enqueue never runs on a null call.
            try {
                callAuth2Wen = accountService.verifyCredentials(true, true, true);
            } catch (Exception e) {
                e.printStackTrace();
                callback.onResult(2, TextResolver.resolve("", ""));
                AppRuntime.logFormatted(500, 4, TextResolver.resolve("", "") + e.getMessage());
                return;
            }

            // The request runs asynchronously, and either onFailure or onResponse then decides the
            // login outcome.
            callAuth2Wen.enqueue(new ResponseCallback<User>() {
                @Override
                public void onFailure(Call<User> call, Throwable t) {
                    callback.onResult(2, TextResolver.resolve("", ""));
                    AppRuntime.logFormatted(500, 4, TextResolver.resolve("", "") + (null != t ? t.getMessage() : ""));
                }

                @Override
                public void onResponse(Call<User> call, AuthResult<User> result) {
                    // Starts from clone() of the current user and resets note first, so note stays
                    // empty when the response carries no user.
                    RoomInfo roomInfo = UserManager.instance.getUser().clone();
                    roomInfo.note = "";
                    roomInfo.nickname = "";
                    User user = result.data;
                    if (user != null) {
                        roomInfo.email = user.email;
                        // When the avatar address contains the resolved marker, that part is
                        // replaced by another resolved string. Otherwise the address is kept as it
                        // is, including when it is empty or null.
                        if (!TextUtils.isEmpty(user.profileImageUrl) && user.profileImageUrl.contains(TextResolver.resolve("", ""))) {
                            roomInfo.note = user.profileImageUrl.replace(TextResolver.resolve("", ""), TextResolver.resolve("", ""));
                        } else {
                            roomInfo.note = user.profileImageUrl;
                        }

                    }
                    // The numeric Twitter user id becomes the account key, so a userId of 12345
                    // gives the key "12345". It also ends the passport string.
                    String openId = String.valueOf(twitterSession.userId);
                    String userName = twitterSession.userName;
                    roomInfo.key = openId;
                    roomInfo.nickname = userName;
                    roomInfo.loginType = loginType;
                    // Concatenates resolved separators with the token, the secret and the id, in
                    // that order. onLoggedIn later sends this value as the passport.
                    roomInfo.passport = TextResolver.resolve("", "") + ((TwitterAuthToken) twitterSession.authToken).token +
                            TextResolver.resolve("", "") + ((TwitterAuthToken) twitterSession.authToken).secret + TextResolver.resolve("", "") + openId;

                    // Records the Twitter account in currentSnsAccount, which is assigned before
                    // prepareLogin runs.
                    SnsAccountBO snsAccount = new SnsAccountBO();
                    snsAccount.accountId = TextResolver.resolve("", "");
                    snsAccount.avatarUrl = openId;
                    snsAccount.accessToken = userName;
                    snsAccount.refreshToken = TextResolver.resolve("", "") + userName;
                    snsAccount.expireTime = ((TwitterAuthToken) twitterSession.authToken).token;
                    currentSnsAccount = snsAccount;
                    prepareLogin(roomInfo);
                }
            });
        }

        @Override
        public void failure(TwitterException exception) {
            callback.onResult(2, TextResolver.resolve("", ""));
            AppRuntime.logFormatted(500, 4, TextResolver.resolve("", "") + (null != exception ? exception.getMessage() : ""));
        }
    };
    /**
     * Declared volatile so that the double-checked creation in getSession publishes a fully built
     * client. release clears it, and the next getSession then creates a new one.
     */
    public volatile TwitterAuthClient session;

    static {
        TextResolver.resolve("", "");
        TextResolver.resolve("", "");
        TextResolver.resolve("", "");
    }

    public TwitterLoginRunner() {

        // Tags this runner with login type 103, which the RoomInfo built on success copies into
        // loginType.
        loginType = new ILoginRunner$LOGIN_TYPE(103);
    }

    @Override
    public void release(Context context) {
        session = null;
    }

    /**
     * Stores the callback after super.startLogin so that every later result reaches it. The kit is
     * initialised only when AppRuntime.application is set, using the application context, and a
     * failure there is printed while login goes on.
     */
    @Override
    public void startLogin(Activity activity, RoomInfo roomInfo, Callback callback, boolean copyOldRoom) {
        super.startLogin(activity, roomInfo, callback, copyOldRoom);
        this.callback = callback;
        if (AppRuntime.application != null) {
            try {
                Context context = AppRuntime.application.getApplicationContext();
                TwitterAuthConfig authConfig = new TwitterAuthConfig(TextResolver.resolve("", ""), TextResolver.resolve("", ""));
                KitLogger logger = new KitLogger(3);
                KitInitializer.initialize(new KitConfig(context, logger, authConfig, null, Boolean.TRUE, null));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        this.activityRef = new WeakReference<>(activity);
        // getSession creates the client if there is none, so session is non-null from this point
        // on.
        this.session = this.getSession();
        try {
            // only touches the core instance, which may not be initialised yet
            TwitterCore.getInstance();
        } catch (IllegalStateException ignored) {
        }
        // loginCallback is assigned at construction, so this throw happens only if the public
        // field was later set to null.
        if (this.loginCallback == null) {
            throw new IllegalArgumentException(TextResolver.resolve("", ""));
        } else {
            this.callback3 = this.loginCallback;
            if (this.activityRef.get() != null) {
                this.activityRef.get().isFinishing();
            }

            // Starts authorization on the held activity, and the outcome arrives through
            // callback3.
            this.getSession().authorize(this.activityRef.get(), this.callback3);
        }
    }

    /**
     * Posts the stored login info, together with passport and email from roomInfo, through
     * GraphApiClient. retCode stays -1 when there is no login info or no response, and otherwise
     * becomes the server ret. On LiveLoginSdkException it clears the login info, takes the
     * exception's ret and calls handleError. handleResponse then runs in either case.
     */
    @Override
    public void onLoggedIn(RoomInfo roomInfo) {
        int retCode = -1;
        GraphRawObject rawObject = null;
        String passport = roomInfo.passport;
        // The email field is what gets passed in the signature slot of postTimestamped.
        String extraData = roomInfo.email;
        LoginManager2.LoginInfo loginInfo = LoginManager2.INSTANCE.getLoginInfo();

        try {
            if (loginInfo != null) {
                Context context = AppRuntime.application.getApplicationContext();
                GraphApiClient graphClient = GraphApiClient.getInstance();
                String userName = loginInfo.nickname;
                String avatar = loginInfo.avatar;
                String passportTwitter = passport;
                String sigString = extraData;
                String deviceId = LoginManager2.getDeviceId();
                String sdkVersion = LoginManager2.getSdkVersion();
                // This is the provider's own deviceId field, separate from the value
                // LoginManager2.getDeviceId returns.
                String summary = this.deviceId;
                rawObject = graphClient.postTimestamped(userName, avatar, passportTwitter, sigString, GraphApiClient.platform, true, deviceId, sdkVersion, summary);
            }
            if (rawObject != null) {
                retCode = rawObject.getRet();
            }
        } catch (LiveLoginSdkException error) {
            error.printStackTrace();

            LoginManager2.INSTANCE.clearLoginInfo();
            retCode = error.getExceptionRet();
            int lastError = LoginRequests.defaultCode;
            TextResolver.resolve("", "");
            handleError(roomInfo, false, error);
        }

        handleResponse(rawObject, 103, retCode, roomInfo, "", TextResolver.resolve("", ""));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.getSession().cancelAuthorize();
        // Only request code 140 is handed to the auth client, and other codes are ignored here.
        if (requestCode == 140) {
            this.getSession().onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Double-checked locking creates at most one client per runner until release clears it. The
     * lock is on TwitterLoginButton.class, so it is shared by all runners, and the inner null
     * check stops a second creation by a thread that waited on the lock.
     */
    public TwitterAuthClient getSession() {
        if (this.session == null) {
            synchronized (TwitterLoginButton.class) {
                if (this.session == null) {
                    this.session = new TwitterAuthClient();
                }
            }
        }

        return this.session;
    }
}
