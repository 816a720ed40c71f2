/*
 * Handles the result of the password step on PasswordActivity, posting all work to the host's
 * mainHandler. Failure dismisses loading and shows a toast carrying the code. Success branches on
 * host.mode: mode 2 posts an SnsPlaceholder event and finishes with RESULT_OK, and mode 1 opens
 * profile editing. Mode 4 starts registration, with AccountRegisterCallback handling its outcome.
 */
package app.login.handlers;

import android.app.Activity;

import app.login.PasswordActivity;

import app.login.ProfileEditActivity;

import app.net3.RoomInfo;
import app.net3.UserManager;

import com.highlive.live.R;

import java.util.Objects;

import app.login3.BaseLoginProvider;

import app.login8.LoginRunnerFactory;

import app.login8.ToastUtil;

import app.listener2.Callback;

import app.event.EventBus;

import sns.binding.SnsAccountRepository;

public class LoginResultCallback implements Callback {
    public final PasswordActivity host;

    public LoginResultCallback(PasswordActivity host) {
        this.host = host;
    }

    @Override
    public void onResult(final int code, final Object data) {
        host.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Any code other than 1, for example 2, is a failure; Offset(code) passes that
                // code along with the toast.
                if (code != 1) {
                    host.dismissLoading();
                    ToastUtil.getInstance().showToastById(R.string.hhccll, new ToastUtil.Offset(code));
                    return;
                }
                
                // Success leaves loading shown here; in mode 4, AccountRegisterCallback dismisses
                // it later. Modes other than 1, 2 and 4 do nothing.
                int mode = host.mode;
                if (mode == 2) {
                    EventBus.getInstance().post(new SnsAccountRepository.SnsPlaceholder());
                    host.setResult(Activity.RESULT_OK);
                    host.finishWithTransition();
                } else if (mode == 1) {
                    ProfileEditActivity.launch(host, host.launchSource);
                } else if (mode == 4) {
                    // The request is built on the value clone() returns and filled with the page's
                    // country code, phone number, token and password. city, phone and cityName
                    // later form the saved account key.
                    RoomInfo signupInfo = UserManager.instance.getUser().clone();
                    signupInfo.city = host.countryCode;
                    signupInfo.phone = host.phoneNumber;
                    signupInfo.cityName = host.token;
                    signupInfo.sign = host.phoneInput.getPassword();
                    
                    // requireNonNull throws NullPointerException if the factory returns no runner
                    // for 104.
                    BaseLoginProvider provider = Objects.requireNonNull(LoginRunnerFactory.createRunner(104));
                    provider.startLogin(host, signupInfo, 
                            new AccountRegisterCallback(host, signupInfo), false);
                }
            }
        });
    }
}
