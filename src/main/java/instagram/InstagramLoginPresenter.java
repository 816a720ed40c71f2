/*
 * Runs a social login through a LoginDialog and turns its outcome into an account binding: onStart
 * shows the dialog when a context exists, and the callback either builds an SnsAccountBO from the
 * returned values and calls bindAccount, or reports result code 2 to the view. The view field, set
 * from the constructor's callback, gates both outcomes, so with no view the result is dropped.
 */
package instagram;

import android.content.Context;
import android.content.Intent;

import com.hl.user.account.social.presenter.util.SocialConst;
import com.hl.user.account.social.view.BO.SnsAccountBO;

import app.listener2.Callback;
import app.vcall.ninebeam.VcallUtils;
import app.text.TextDecoder;
import sns.binding.SnsBinder;
import sns.login.LoginDialog;

public class InstagramLoginPresenter extends SnsBinder {
    public Context context = null;
    public LoginDialog.LoginCallback snsCallback = new LoginDialog.LoginCallback() {
        @Override
        public void onSuccess(String openId, String avatarUrl, String accessToken, String extra) {
            if (view != null) {
                SnsAccountBO account = new SnsAccountBO();
                account.accountId = SocialConst.SnsName.Instagram.name;
                account.avatarUrl = avatarUrl;
                account.accessToken = accessToken;
                account.refreshToken = VcallUtils.appendPair("", "", new StringBuilder(), accessToken);
                account.expireTime = openId;
                // The openId is also passed as the second argument, and the last two arguments are
                // left null.
                bindAccount(account, openId, null, null);
            }
        }

        @Override
        public void onFailure(String errorMsg) {
            if (view != null) {
                view.onResult(2, null);
            }
        }
    };

    static {
        TextDecoder.decode("", "");
        TextDecoder.decode("", "");
    }

    public InstagramLoginPresenter(Context context, Callback viewCallback) {
        this.context = context;
        this.view = viewCallback;
    }

    @Override
    public void onStart() {
        if (context != null) {
            // With a null context no dialog appears, so neither callback ever fires.
            LoginDialog dialog = new LoginDialog(context, "", "", "");
            dialog.callback = snsCallback;
            dialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onFinish() {

    }
}
