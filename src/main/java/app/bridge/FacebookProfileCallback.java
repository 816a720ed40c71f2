/*
 * Receives the Graph reply started by LoginCallback.onSuccess and turns it into a login result. It
 * builds a cloned user with password and nickname cleared and the access token as passport. It
 * also builds an SnsAccountBO, stores it as the current SNS account and passes the user to the
 * StepHandler's state callback with result 1. A null reply instead dispatches 1 with a
 * FacebookException.
 */
package app.bridge;

import app.net3.RoomInfo;
import app.net3.UserManager;

import app.login3.BaseLoginProvider;
import app.login3.TextResolver;
import app.login5.LoginState;
import app.login5.StepHandler;
import app.listener2.Callback;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.hl.user.account.social.view.BO.SnsAccountBO;

import org.json.JSONObject;

public class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {
    public final FacebookLoginManager.LoginCallback holder;
    public final LoginResult loginResult;

    public FacebookProfileCallback(FacebookLoginManager.LoginCallback holder, LoginResult loginResult) {
        this.holder = holder;
        this.loginResult = loginResult;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        if(object != null) {
            RoomInfo info = UserManager.instance.getUser().clone();
            info.password = "";
            info.nickname = "";
            AccessToken token = loginResult.getAccessToken();
            if(token != null){
                info.passport = token.getToken();
            }
            SnsAccountBO account = new SnsAccountBO();
            account.accountId = TextResolver.resolve("","");
            account.avatarUrl = object.optString(TextResolver.resolve("",""));
            account.accessToken = object.optString(TextResolver.resolve("",""));
            if(token != null){
                // expireTime receives the token string itself, or an empty string when there is no
                // token.
                account.expireTime = token.getToken();
            }else{
                account.expireTime = "";
            }
            LoginState.Listener listener = holder.listener;
            if(listener != null){
                StepHandler handler = (StepHandler) listener;
                // The account is published whenever a listener exists, even if the state has no
                // callback to notify.
                BaseLoginProvider.currentSnsAccount = account;
                Callback callback = handler.state.callback;
                if(callback != null){
                    LoginState state;
                    // step is set to 1 while holding the callback's lock, and onResult is called
                    // after the lock is released.
                    synchronized (callback) {
                        state = handler.state;
                        state.step = 1;
                    }
                    state.callback.onResult(1, info);
                }
            }

        }else {
            LoginState.Listener listener = holder.listener;
            if(listener != null) {
                // A missing profile dispatches 1 with an exception, distinct from the 3 for cancel
                // and 4 for error sent by LoginCallback.
                FacebookException e = new FacebookException(TextResolver.resolve("",""));
                ((StepHandler) listener).dispatch(1, e);
            }
        }
    }
}
