/*
 * Leaves PhoneLoginActivity once its step is done. Verifiable login types continue to
 * PasswordActivity; any other type finishes at once with RESULT_OK. page.loginInfo must be
 * non-null.
 */
package app.login.handlers;

import android.app.Activity;
import android.content.Intent;

import app.login.PhoneLoginActivity;
import app.login.PasswordActivity;

import base.BaseActivity;

public class NavigateAndFinish implements Runnable {
    public final PhoneLoginActivity page;

    public NavigateAndFinish(PhoneLoginActivity page) {
        this.page = page;
    }

    @Override
    public void run() {
        if (page.loginInfo.loginType.verifiable) {
            // loginType 1 gives mode 1, and any other value gives mode 2.
            int loginMode = (page.loginType == 1) ? 1 : 2;
            
            Intent intent = BaseActivity.createIntent(page, PasswordActivity.class);
            // In mode 2, the result PasswordActivity sets is forwarded to whoever started this
            // page, since this page finishes straight away.
            if (loginMode == 2) intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            
            intent.putExtra(PasswordActivity.KEY_MODE, loginMode);
            page.startActivity(intent);
            
            page.finish();
        } else {
            page.setResult(Activity.RESULT_OK);
            page.finish();
        }
    }
}
