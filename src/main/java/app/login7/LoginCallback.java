/*
 * Receives login results and moves them onto the activity's main-thread handler. Result 1 becomes
 * a Message that the activity's mainHandler delivers. Result 2 posts a LoginResultTask, result 13
 * posts a RefreshTask, and other codes are ignored. When the held activity is a LoginActivity,
 * every result goes to onLoginResult instead, which uses its own message code for success.
 */
package app.login7;

import android.os.Message;

import com.hl.report.LoginRegisterNewReportUtils;

import app.listener2.Callback;

import app.analytics.AnalyticsReporter;

import app.lang.KeyCombiner;

/**
 * 回调中的每条消息流动<br>
 * obtain--Message--activity.mainHandler--messageCallback--跳转到新页面
 */

public class LoginCallback implements Callback {
	/**
	 * Last message obtained for result 1; LoginResultTask also reuses this field to send message
	 * 102.
	 */
	public Message msg;
	public final BaseLiveActivity activity;

	public LoginCallback(PhoneLoginActivity PhoneLoginActivity) {
		this.activity = PhoneLoginActivity;
	}

	@Override
	public void onResult(int what, Object obj) {
		// The activity type passed to the constructor decides which of the two switch blocks
		// handles every result.
		if (activity instanceof LoginActivity) {
			onLoginResult(what, obj);
			return;
		}
		switch (what) {
			case 1: {
				AnalyticsReporter.mapCode(104);

				System.currentTimeMillis();

				LoginRegisterNewReportUtils.b(LoginRegisterNewReportUtils.Position.LOGIN_PHONE_PWD, LoginRegisterNewReportUtils.ButtonName.LOGIN, KeyCombiner.combine("", ""));
				msg = Message.obtain(activity.mainHandler, 1, obj);
				if (msg != null) {
					msg.sendToTarget();
				}
				break;
			}
			case 2: {
				// Posting runs the failure handling, which touches views, on the handler's looper
				// thread rather than the caller's.
				activity.mainHandler.post(new LoginResultTask(this, obj, what));
				break;
			}
			case 13: {
				activity.mainHandler.post(new RefreshTask(this));
				break;
			}
		}
	}

    public Message pendingMessage;

    public LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    // onResult of the LoginActivity form: onResult hands on to it when activity is a LoginActivity
    public void onLoginResult(int requestCode, Object result) {
        switch (requestCode) {
            case 1:
                AnalyticsReporter.mapCode(108);
                long startTime = System.currentTimeMillis();
                LoginRegisterNewReportUtils.b(LoginRegisterNewReportUtils.Position.LOGIN_EMAIL, LoginRegisterNewReportUtils.ButtonName.LOGIN, KeyCombiner.combine("", ""));
                // Unlike the phone path, success is sent with message code 100 and kept in
                // pendingMessage until sendMessage runs.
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

    /**
     * Does nothing if no message has been obtained yet.
     */
    void sendMessage() {
        if (pendingMessage != null)
            pendingMessage.sendToTarget();
    }
}
