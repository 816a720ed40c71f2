/*
 * Connects the phone-entry widget's events to the login activity. A validity change toggles the
 * submit button, confirm opens the country search screen for a result, and nonzero error codes
 * show a toast.
 */
package app.login.handlers;

import android.widget.Toast;

import app.login.PhoneLoginActivity;
import app.login2.PhoneLoginView;
import app.login7.SearchListActivity;
import app.util8.ToastCompat;

import com.hl.live.utils.CommonsSDK;

/**
 * 登录回调监听
 */
public class LoginCallbackListener implements PhoneLoginView.PhoneListener {
    public final PhoneLoginActivity page;

    public LoginCallbackListener(PhoneLoginActivity page) {
        this.page = page;
    }

    @Override
    public void onValidChanged(boolean valid) {
        page.submitButton.setEnabled(valid);
    }

    @Override
    public void onConfirm() {
        // Throttled by the shared page timestamp. The stamp is updated only when the screen is
        // actually opened.
        if(CommonsSDK.isFastClick(page.timestamp)){
            return;
        }
        page.timestamp = System.currentTimeMillis();
        // Request code 2305 identifies this result when it comes back to the page.
        SearchListActivity.startForResult(page, 2305, page.loginType);
    }

    @Override
    public void onError(int errorCode) {
        // Zero means no error; any other value is shown as a string resource id.
        if (errorCode != 0) {
            ToastCompat.showResToast(page, errorCode, Toast.LENGTH_SHORT);
        }
    }
}
