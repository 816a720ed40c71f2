package app.login7;

import android.os.Message;

import com.hl.report.LoginRegisterNewReportUtils;

import app.listener2.Callback;
import app.lang.KeyCombiner;
import app.analytics.AnalyticsReporter;

public class LoginCallback implements Callback {
    public final LoginActivity activity;
    public Message pendingMessage;

    public LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int requestCode, Object result) {
        switch (requestCode) {
            case 1:
                AnalyticsReporter.mapCode(108);
                long startTime = System.currentTimeMillis();
                LoginRegisterNewReportUtils.b(LoginRegisterNewReportUtils.Position.LOGIN_EMAIL, LoginRegisterNewReportUtils.ButtonName.LOGIN, KeyCombiner.combine2("", ""));
                pendingMessage = Message.obtain(activity.mainHandler, 100, result);
                sendMessage();
                break;
            case 2:
                activity.mainHandler.post(new ResultRunnable(this, result, requestCode));
                break;
            case 13:
                activity.mainHandler.post(new TimeoutRunnable(this));
                break;
            default:
                break;
        }

    }

    void sendMessage() {
        if (pendingMessage != null)
            pendingMessage.sendToTarget();
    }
}
