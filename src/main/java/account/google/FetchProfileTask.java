/*
 * Gets an access token and profile for the signed-in account, then starts the profile HTTP
 * request. run first reads the account name from the owner's API client and asks GoogleAuthUtil
 * for a token. A user-recoverable failure is handed to AuthErrorHandler on the UI thread. The
 * second stage is posted through MainHandler: it checks the sign-in result and the token, loads
 * the current Plus person, fills an SnsAccountBO and sends the request with a ProfileCallback that
 * finishes the binding.
 */
package account.google;

import android.app.Activity;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;
import com.hl.common.http.HttpManager;
import com.hl.user.account.social.presenter.util.SocialConst;
import com.hl.user.account.social.view.BO.SnsAccountBO;

import app.sns.SnsApi;
import app.lang.KeyCombiner;
import app.task5.MainHandler;

import java.io.IOException;

public class FetchProfileTask implements Runnable {

    public final GoogleSignInResult signInResult;

    public final GoogleSignInManager owner;

    public FetchProfileTask(GoogleSignInManager owner, GoogleSignInResult signInResult) {
        this.owner = owner;
        this.signInResult = signInResult;
    }

    @Override
    public void run() {

        String accountName = null;
        try {
            // Either exception reports status 2 with the exception and ends the task before any
            // token request is made.
            accountName = Plus.AccountApi.getAccountName(owner.apiClient);
        } catch (IllegalStateException e) {
            owner.view.onResult(2, e);
            return;
        } catch (IllegalArgumentException e) {
            owner.view.onResult(2, e);
            return;
        }

        String scope = KeyCombiner.combine("", "");
        String accessToken = null;
        try {
            // GoogleAuthUtil.getToken blocks and must not be called on the main thread. On any of
            // the three failures accessToken stays null, so the posted stage returns without
            // reporting. In the recoverable case, the AuthErrorHandler request codes lead back to
            // a new task through onActivityResult.
            accessToken = GoogleAuthUtil.getToken(owner.activity, accountName, scope);
        } catch (UserRecoverableAuthException e) {
            e.printStackTrace();
            Activity activity = owner.activity;
            if (activity != null) {
                UserRecoverableAuthException finalE = e;
                activity.runOnUiThread(new AuthErrorHandler(owner, finalE));
            }
        } catch (GoogleAuthException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // This effectively-final copy lets the anonymous Runnable capture the token.
        final String finalToken = accessToken;
        MainHandler.post(new Runnable() {

            @Override
            public void run() {
                String profileUrl;

                // This guard and the two that follow return silently without calling the view.
                if (owner.view == null || signInResult == null) {
                    return;
                }

                if (!signInResult.isSuccess()) {
                    return;
                }

                if (finalToken == null) {
                    return;
                }

                Person profile = null;
                try {
                    // A failure here reports status 2 but leaves profile null, so the else branch
                    // below reports status 2 a second time.
                    profile = Plus.PeopleApi.getCurrentPerson(owner.apiClient);
                } catch (Exception e) {
                    owner.view.onResult(2, e);
                }

                if (profile != null) {
                    SnsAccountBO bo = new SnsAccountBO();
                    bo.accountId = SocialConst.SnsName.YouTube.name;
                    bo.avatarUrl = profile.getId();
                    bo.accessToken = profile.getDisplayName();
                    bo.expireTime = finalToken;

                    // The request URL is the static prefix followed directly by the raw token.
                    profileUrl = GoogleSignInManager.profileUrlPrefix + finalToken;
                    SnsApi.SnsHttpMessage msg = new SnsApi.SnsHttpMessage(profileUrl, new ProfileCallback(owner, bo, finalToken));
                    HttpManager.getInstance().send(msg);

                    return;
                } else {
                    owner.view.onResult(2, null);
                }
            }
        });
    }
}
