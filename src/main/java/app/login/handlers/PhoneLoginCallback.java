/*
 * When the verification code has been fully entered, shows loading, hides the keyboard and copies
 * the country code, account and code text into the activity's loginInfo. It then starts a
 * LoginPollTask on the shared executor. The task's result goes to PhoneLoginResultCallback.
 */
package app.login.handlers;

import app.login.PhoneLoginActivity;
import app.login2.IdentifyingCodeView;
import app.net3.RoomInfo;
import app.task5.ThreadPools;
import live.login.LoginPollTask;

import java.util.concurrent.Executor;

public class PhoneLoginCallback implements IdentifyingCodeView.InputCompleteListener {
    public final PhoneLoginActivity target;

    public PhoneLoginCallback(PhoneLoginActivity target) {
        this.target = target;
    }

    @Override
    public void onInputCompleted() {
        target.showLoadingSafely();
        target.hideKeyboard();
        target.loginInfo.areaCode = target.phoneInput.getCountryCode();
        target.loginInfo.cityName = target.phoneInput.getAccount();
        // The entered code is stored in the qq field.
        target.loginInfo.qq = target.codeInput.getTextContent();
        RoomInfo loginInfo = target.loginInfo;
        PhoneLoginResultCallback callback = new PhoneLoginResultCallback(target);
        // Run the code login in the background
        if (loginInfo != null) {
            Executor executor = ThreadPools.executor;
            // The task runs on the executor's thread, away from the UI. The callback posts its UI
            // work back to the main handler.
            executor.execute(new LoginPollTask(loginInfo, callback));
        }
    }

    @Override
    public void onInputCleared() {

    }
}
