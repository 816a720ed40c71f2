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

import result.TableSchema;

import sns.binding.SnsBinder;

import twitterauth.AuthCallback;
import twitterauth.SdkCore;
import twitterauth.UserSession;

import twitterlogin.AuthClient;

/**
 * 功能描述：用于处理Twitter登录相关事件的类。
 *
 */
public class TwitterLoginHelper extends SnsBinder {

    public Activity activity = null;
    public AuthClient api = null;

    static {
        KeyCombiner.resolve("", "");
    }

    public TwitterLoginHelper(@NonNull Activity activity, @NonNull Callback view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onStart() {
        api = null;
        AuthClient api = getOrCreateApi();
        try {
            SdkCore.getInstance();
        } catch (IllegalStateException e) {
        }
        AuthCallback<UserSession> callback = loginCallback;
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
        if (requestCode == 140) {
            getOrCreateApi().onActivityResult(requestCode, resultCode, data);
        }
    }

    public final AuthClient getOrCreateApi() {
        if (api == null) {
            synchronized (TwitterLoginButton.class) {
                if (api == null) {
                    api = new AuthClient();
                }
            }
        }
        return api;
    }

    public AuthCallback<UserSession> loginCallback = new AuthCallback<UserSession>() {
        //登录成功 result结果为用户信息
        @Override
        public void onSuccess(TableSchema result) {
            if (view != null) {
                if (result != null) {
                    SnsAccountBO bo = new SnsAccountBO();
                    UserSession uInfo = (UserSession) result.value;
                    bo.accountId = SocialConst.SnsName.Twitter.name;
                    bo.avatarUrl = String.valueOf(uInfo.userId);
                    bo.accessToken = uInfo.userName;
                    bo.refreshToken = KeyCombiner.resolve("", "") + uInfo.userName;
                    bo.expireTime = ((TwitterAuthToken) uInfo.authToken).b;
                    StringBuilder sb = new StringBuilder();
                    sb.append(KeyCombiner.resolve("", ""));
                    VcallUtils.appendStringPair(sb, ((TwitterAuthToken) uInfo.authToken).b, "", "");
                    VcallUtils.appendStringPair(sb, ((TwitterAuthToken) uInfo.authToken).c, "", "");
                    sb.append(uInfo.userId);
                    bindAccount(bo, sb.toString(), null, null);
                } else {
                    view.onResult(2, null);
                }
            }
        }

        //登录错误回调
        @Override
        public void onFailure(TwitterException e) {
            if (view != null) {
                view.onResult(2, e);
            }
        }

    };
}
