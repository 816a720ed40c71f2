/*
 * Runs Twitter sign-in and passes the signed-in account to bindAccount. onStart drops any previous
 * client, creates a fresh TwitterAuthClient and starts authorization with loginCallback.
 * onActivityResult forwards results with request code 140 to that client. loginCallback turns a
 * successful session into an SnsAccountBO plus a string built from the auth token and user id. It
 * reports failures to a non-null view with code 2.
 */
package app.social;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.lang.KeyCombiner;
import app.listener2.Callback;
import app.vcall.ninebeam.VcallUtils;

import com.hl.user.account.social.presenter.util.SocialConst;
import com.hl.user.account.social.view.BO.SnsAccountBO;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import app.events.AuthResult;

import sns.binding.SnsBinder;

import com.twitter.sdk.android.core.AuthCallback;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;

import com.twitter.sdk.android.core.identity.TwitterAuthClient;

/**
 * 功能描述：用于处理Twitter登录相关事件的类。
 *
 */
public class TwitterLoginHelper extends SnsBinder {

    public Activity activity = null;
    public TwitterAuthClient api = null;

    static {
        KeyCombiner.resolve("", "");
    }

    public TwitterLoginHelper(@NonNull Activity activity, @NonNull Callback view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onStart() {
        // Clearing the field makes getOrCreateApi build a new client for each start; the local
        // below holds that same object.
        api = null;
        TwitterAuthClient api = getOrCreateApi();
        try {
            // The returned instance is unused and an IllegalStateException is swallowed, so
            // authorization is attempted either way.
            TwitterCore.getInstance();
        } catch (IllegalStateException e) {
        }
        AuthCallback<TwitterSession> callback = loginCallback;
        // loginCallback is set by its field initializer before the constructor body runs, so this
        // throws only if it was later set to null.
        if (callback == null) {
            throw new IllegalArgumentException(KeyCombiner.resolve("", ""));
        }
        if (api != null && activity != null) {
            api.authorize(activity, callback);
        }
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getOrCreateApi().cancelAuthorize();
        // cancelAuthorize runs for every code, but only code 140 is passed on to the client.
        if (requestCode == 140) {
            getOrCreateApi().onActivityResult(requestCode, resultCode, data);
        }
    }

    public final TwitterAuthClient getOrCreateApi() {
        if (api == null) {
            synchronized (TwitterLoginButton.class) {
                if (api == null) {
                    api = new TwitterAuthClient();
                }
            }
        }
        return api;
    }

    public AuthCallback<TwitterSession> loginCallback = new AuthCallback<TwitterSession>() {
        //登录成功 result结果为用户信息
        @Override
        public void success(AuthResult result) {
            if (view != null) {
                if (result != null) {
                    SnsAccountBO bo = new SnsAccountBO();
                    // result.data is cast to TwitterSession; any other type would throw
                    // ClassCastException.
                    TwitterSession uInfo = (TwitterSession) result.data;
                    bo.accountId = SocialConst.SnsName.Twitter.name;
                    bo.avatarUrl = String.valueOf(uInfo.userId);
                    bo.accessToken = uInfo.userName;
                    bo.refreshToken = KeyCombiner.resolve("", "") + uInfo.userName;
                    bo.expireTime = ((TwitterAuthToken) uInfo.authToken).b;
                    // Binding string: a KeyCombiner prefix, the token's b and c values as pairs,
                    // then the numeric user id.
                    StringBuilder sb = new StringBuilder();
                    sb.append(KeyCombiner.resolve("", ""));
                    VcallUtils.appendStringPair(sb, ((TwitterAuthToken) uInfo.authToken).b, "", "");
                    VcallUtils.appendStringPair(sb, ((TwitterAuthToken) uInfo.authToken).c, "", "");
                    sb.append(uInfo.userId);
                    bindAccount(bo, sb.toString(), null, null);
                } else {
                    // A null result is reported as code 2 with no payload; failure below uses code
                    // 2 with the exception.
                    view.onResult(2, null);
                }
            }
        }

        //登录错误回调
        @Override
        public void failure(TwitterException e) {
            if (view != null) {
                view.onResult(2, e);
            }
        }

    };
}
