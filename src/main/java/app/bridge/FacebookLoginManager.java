/*
 * Holds a Facebook CallbackManager slot and a nested callback that turns Facebook login outcomes
 * into StepHandler dispatches. On success the callback stores the access token. It then either
 * fires a Graph "me" request answered by FacebookProfileCallback, or dispatches step 2 at once.
 * Cancel dispatches 3, and error dispatches 4 with the exception. The listener is cast to
 * StepHandler, so it must be one.
 */
package app.bridge;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;

import app.login8.FacebookHelper;
import app.login5.LoginState;
import app.login5.StepHandler;
import app.login3.TextResolver;

public class FacebookLoginManager implements FacebookHelper.FacebookLoginCallback {
    /**
     * Starts as null, and no code in this class assigns it.
     */
    public CallbackManager callbackManager = null;

    public static class LoginCallback implements FacebookCallback {
        public boolean fetchProfile;
        public LoginState.Listener listener;

        public LoginCallback(boolean b, LoginState.Listener gateListener) {
            this.fetchProfile = b;
            this.listener = gateListener;
        }

        @Override public void onSuccess(Object type) {
            LoginResult loginResult = (LoginResult) type;
            // With fetchProfile set, no dispatch happens here; the outcome is reported later from
            // FacebookProfileCallback.onCompleted.
            if (fetchProfile) {
                // A null token is not stored but is still passed to newMeRequest.
                if(loginResult.getAccessToken()!=null){
                    AccessToken.setCurrentAccessToken(loginResult.getAccessToken());
                }
                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        new FacebookProfileCallback(this,loginResult));
                Bundle parameters = new Bundle();
                // The request carries a single parameter pair whose name and value are looked up
                // through TextResolver.
                parameters.putString(TextResolver.resolve("",""), TextResolver.resolve("",""));
                request.setParameters(parameters);
                request.executeAsync();
            } else {
                if(loginResult.getAccessToken()!=null){
                    AccessToken.setCurrentAccessToken(loginResult.getAccessToken());
                }
                if(listener!=null){
                    ((StepHandler) listener).dispatch(2, null);
                }
            }}

        @Override public void onCancel() {
            if (listener != null) ((StepHandler) listener).dispatch(3, null);}

        @Override public void onError(FacebookException e) {
            if (listener != null) ((StepHandler) listener).dispatch(4, e);}


    }


}
