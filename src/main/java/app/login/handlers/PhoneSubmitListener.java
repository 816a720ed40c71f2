/*
 * Runs when the verification-code widget is complete. It shows loading, hides the keyboard, and
 * copies the country code, phone number and entered code into the page's login info. It then runs
 * a login query task on the shared login executor, with a SocialLoginCallback for the result.
 */
package app.login.handlers;

import app.login.SnsBindActivity;
import app.login2.IdentifyingCodeView;
import app.login3.BaseLoginProvider;
import app.task5.ThreadPools;
import live.login.LoginQueryTask;

import java.util.concurrent.Executor;

import app.net3.RoomInfo;

/**
 * 验证码输入完成监听
 */
public class PhoneSubmitListener implements IdentifyingCodeView.InputCompleteListener {
    public final SnsBindActivity page;

    public PhoneSubmitListener(SnsBindActivity page) {
        this.page = page;
    }

    @Override
    public void onInputCompleted() {
        page.showLoadingSafely();
        page.hideKeyboard();

        page.loginInfo.areaCode = page.countryCode;
        page.loginInfo.cityName = page.phoneNumber;
        page.loginInfo.qq = page.codeInput.getTextContent();
        RoomInfo info = page.loginInfo;
        SocialLoginCallback callback = new SocialLoginCallback(page);
        if (info != null) {
            Executor executor = BaseLoginProvider.executor;
            // The shared executor is cast to the pool type before execute. An executor of another
            // type would throw ClassCastException.
            LoginQueryTask task = new LoginQueryTask(info, callback);
            ((ThreadPools.PoolExecutor) executor).execute(task);
        }
    }

    @Override
    public void onInputCleared() {

    }
}
