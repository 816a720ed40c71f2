/*
 * Handles the password screen's submit button. After the click throttle it reports by mode. If the
 * button is enabled and all inputs pass, it hides the keyboard, shows loading and sends a clone of
 * the current user filled with the entered data. Mode 3 goes through login runner 106 with a
 * SetPwdResultCallback. Other modes run a raw login task on the shared executor with a
 * LoginResultCallback.
 */
package app.login.handlers;

import android.content.ContentValues;
import android.view.View;

import app.login.PasswordActivity;
import app.login3.BaseLoginProvider;
import app.login3.TextResolver;
import app.login8.LoginRunnerFactory;
import app.report4.AppUtils;
import app.task5.ThreadPools;
import live.login.LoginRawTask;

import com.hl.live.utils.CommonsSDK;

import java.util.concurrent.Executor;

import app.net3.RoomInfo;
import app.net3.UserManager;

/**
 * 注册提交点击监听
 */
public class RegisterSubmitClickListener implements View.OnClickListener {
    public final PasswordActivity page;

    public RegisterSubmitClickListener(PasswordActivity page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        if(CommonsSDK.isFastClick(page.timestamp)){
            return;
        }
        page.timestamp = System.currentTimeMillis();

        // Mode 4 reports the pair (3, 1) and mode 3 reports (1, 1); other modes report nothing
        // here.
        if (page.mode == 4) {
            AppUtils.reportIntPair(3, 1);
        } else if (page.mode == 3) {
            AppUtils.reportIntPair(1, 1);
        }

        RoomInfo info = page.loginInfo;

        if (info != null) {
            int mode = page.mode;
            if (mode == 1 || mode == 2) {
                int flag1 = mode == 1 ? 1 : 2;
                int from = AppUtils.loginTypeToCode(info.loginType);
                TextResolver.resolve("", "");

                ContentValues values1 = new ContentValues();
                values1.put(TextResolver.resolve("", ""), flag1);
                values1.put(TextResolver.resolve("", ""), from);
            }
        }

        // The reports above are sent even when the button is disabled or the inputs fail.
        if (page.submitButton.isEnabled()) {
            if (page.phoneInput.checkAllInputs()) {
                page.hideKeyboard();
                page.showLoadingSafely();
                if (page.mode == 3) {
                    RoomInfo info2 = UserManager.instance.getUser().clone();
                    info2.phone = page.countryCode;
                    info2.city = page.phoneNumber;
                    info2.cityName = page.token;
                    info2.sign = page.phoneInput.getPassword();

                    // Mode 3 sends the country code, phone number, token and password, with the
                    // number in the city field.
                    BaseLoginProvider provider = LoginRunnerFactory.createRunner(106);
                    provider.startLogin(page, info2, new SetPwdResultCallback(page, info2), false);
                } else {
                    RoomInfo info2 = UserManager.instance.getUser().clone();
                    // Modes 1 and 2 set only the password. Mode 4 also sets the country code,
                    // number and token, putting the number in areaCode. Any other mode sends the
                    // clone unchanged.
                    if (page.mode == 2 || page.mode == 1) {
                        info2.sign = page.phoneInput.getPassword();
                    } else if (page.mode == 4) {
                        info2.phone = page.countryCode;
                        info2.areaCode = page.phoneNumber;
                        info2.cityName = page.token;
                        info2.sign = page.phoneInput.getPassword();
                    }
                    LoginResultCallback callback = new LoginResultCallback(page);
                    Executor executor = BaseLoginProvider.executor;
                    LoginRawTask task = new LoginRawTask(info2, callback);
                    ((ThreadPools.PoolExecutor) executor).execute(task);
                }
            }
        }
    }
}
