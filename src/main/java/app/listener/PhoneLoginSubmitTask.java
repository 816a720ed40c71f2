/*
 * Runs when the verification code input is complete on PhoneLoginActivity2. It records the time,
 * shows loading, copies the current user into a login RoomInfo holding the phone fields and typed
 * code, and starts the flow chosen by loginType. MODE_LOGIN runs a LoginRetryTask on the shared
 * executor with RegisterPhoneCallback. MODE_REGISTER and MODE_RESET_PASSWORD each use runner 107,
 * with ClickHost or PhoneCodeVerifyCallback handling the result, and any other mode starts
 * nothing.
 */
package app.listener;

import java.util.Objects;
import java.util.concurrent.Executor;

import com.hl.live.login.phone.PhoneLoginRunner;

import app.login2.IdentifyingCodeView;
import app.login3.BaseLoginProvider;
import app.login7.PhoneLoginActivity2;
import app.login8.LoginRunnerFactory;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.task5.ThreadPools;
import live.login.LoginRetryTask;

public class PhoneLoginSubmitTask implements IdentifyingCodeView.InputCompleteListener {
    public final PhoneLoginActivity2 activity;

    public PhoneLoginSubmitTask(PhoneLoginActivity2 phoneActivity) {
        activity = phoneActivity;
    }

    @Override
    public void onInputCompleted() {
        // SendCodeClickListener also reads and overwrites activity.timestamp for its fast-click
        // check, so a submit counts as the latest action there.
        activity.timestamp = System.currentTimeMillis();
        activity.showLoadingSafely();
        String countryName = activity.phoneView.getCountryName();
        String countryCode = activity.phoneView.getCountryCode();
        String account = activity.phoneView.getAccount();
        String textContent = activity.codeInput.getTextContent();
        RoomInfo user = UserManager.instance.getUser();
        RoomInfo loginInfo = user.clone();
        // RoomInfo fields carry the phone data. areaCode and city both get the country code,
        // cityName gets the account and qq gets the typed code.
        loginInfo.countryName = countryName;
        loginInfo.areaCode = countryCode;
        loginInfo.city = countryCode;
        loginInfo.cityName = account;
        loginInfo.qq = textContent;
        int loginType = activity.loginType;
        if (loginType == PhoneLoginActivity2.MODE_LOGIN) {
            RegisterPhoneCallback callback = new RegisterPhoneCallback(activity, countryName, countryCode, account);
            int runnerCode = PhoneLoginRunner.RUNNER_CODE;
            Executor executor = BaseLoginProvider.executor;
            // The retry task gets the login info, 5 and RegisterPhoneCallback, which posts its
            // handling to the main handler.
            LoginRetryTask task = new LoginRetryTask(loginInfo, 5, callback);
            ((ThreadPools.WorkerExecutor) executor).execute(task);
        } else if (loginType == PhoneLoginActivity2.MODE_REGISTER) {
            BaseLoginProvider provider = LoginRunnerFactory.createRunner(107);
            // requireNonNull throws NullPointerException here if the factory returns null for 107,
            // before startLogin is reached.
            Objects.requireNonNull(provider);
            provider.startLogin(activity, loginInfo, new ClickHost(activity, countryName, countryCode, account), false);
        } else if (loginType == PhoneLoginActivity2.MODE_RESET_PASSWORD) {
            BaseLoginProvider runner = LoginRunnerFactory.createRunner(107);
            // The reset flag is set only when the runner is a PhoneLoginRunner, and otherwise the
            // runner starts unchanged.
            if (runner instanceof PhoneLoginRunner) {
                ((PhoneLoginRunner) runner).isResetPassword = true;
            }
            Objects.requireNonNull(runner);
            runner.startLogin(activity, loginInfo, new PhoneCodeVerifyCallback(activity, countryName), false);
        }
    }

    @Override
    public void onInputCleared() {
    }
}
