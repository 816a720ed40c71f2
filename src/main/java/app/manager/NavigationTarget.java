package app.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.login7.EmailLoginActivity2;
import app.login7.HomeActivity;
import app.login7.PhoneLoginActivity3;
import app.main.MainApplication;

/**
 * The lost-password dialog's target on the login home page: its phone button opens the page
 * that takes the phone number (PhoneLoginActivity3), its email button the page that takes the
 * email address (EmailLoginActivity2).
 */
public class NavigationTarget implements ActionTarget, HomeActivity.LostPwdClickListener.LostPwdAction {

    @Override
    public void openPhoneLogin() {
        open(PhoneLoginActivity3.class);
    }

    @Override
    public void openEmailLogin() {
        open(EmailLoginActivity2.class);
    }

    public void open(Class<?> page) {
        MainApplication app = MainApplication.getInstance();
        if (app == null) {
            return;
        }
        Context context = app.getCurrentActivity();
        if (context == null) {
            context = app;
        }
        Intent intent = new Intent(context, page);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
