/*
 * Handles a failed login on the activity's main-thread handler after LoginCallback posts it for
 * result 2. It first hides the loading indicator, then turns the result into feedback for the
 * user. A server return code from a GraphRawObject picks a specific toast string, and any other
 * result gets the generic login-error toast. Both paths report the code for analytics and then
 * show status popup 203.
 */
package app.login7;

import android.os.Message;

import com.highlive.live.R;
import com.hl.report.LoginRegisterNewReportUtils;
import com.hl.sdk.loginsdkjar.model.GraphRawObject;

import app.analytics.AnalyticsReporter;

import app.vcall.ninebeam.VcallUtils;

import app.login8.ToastUtil;

public class LoginResultTask implements Runnable {
	public final LoginCallback callback;
	public final int code;
	public final Object result;

	public LoginResultTask(LoginCallback LoginCallback, Object obj, int i) {
		this.callback = LoginCallback;
		result = obj;
		code = i;
	}

	@Override
	public void run() {

		callback.activity.dismissLoading();

		// Only a GraphRawObject result carries a server return code; a null result falls to the
		// else branch.
		if (result != null && result instanceof GraphRawObject) {
			int ret = ((GraphRawObject) result).getRet();
			switch (ret) {
				// Code 12018 is not toasted here; it is sent as message 102, and
				// PhoneLoginActivity's handler shows its own toast for that code.
				case 12018: {
					callback.msg = Message.obtain(callback.activity.mainHandler, 102);

					if (callback.msg != null) {
						callback.msg.sendToTarget();
					}
					break;
				}
				case 12019: {
					VcallUtils.addItemAt(ret, ToastUtil.getInstance(), R.string.eeiiff);

					break;
				}
				case 12020: {
					VcallUtils.addItemAt(ret, ToastUtil.getInstance(), R.string.eehhxx);

					break;
				}
				case 12102: {
					VcallUtils.addItemAt(ret, ToastUtil.getInstance(), R.string.iissvv);
					break;
				}
				case 12024: {
					VcallUtils.addItemAt(ret, ToastUtil.getInstance(), R.string.eeiigg);
					break;
				}
				case 12003: {
					VcallUtils.addItemAt(ret, ToastUtil.getInstance(), R.string.eejjgg);
					break;
				}

				case 12062: {
					VcallUtils.addItemAt(ret, ToastUtil.getInstance(), R.string.eeiiee);
					break;
				}
				case 12004: {
					VcallUtils.addItemAt(ret, ToastUtil.getInstance(), R.string.ffvvqq);

					break;
				}
				case 12008: {
					VcallUtils.addItemAt(ret, ToastUtil.getInstance(), R.string.eeiiww);
					break;
				}
				case 12057: {
					VcallUtils.addItemAt(ret, ToastUtil.getInstance(), R.string.hheeoo);
					break;
				}
				case 12058: {
					VcallUtils.addItemAt(ret, ToastUtil.getInstance(), R.string.hheenn);

					break;
				}
				case 12015: {
					VcallUtils.addItemAt(ret, ToastUtil.getInstance(), R.string.iittgg);

					break;
				}
				case 12045: {
					VcallUtils.addItemAt(ret, ToastUtil.getInstance(), R.string.bbccdd);
					break;
				}

				// Any return code not listed above still shows the generic error string, passed
				// together with its code.
				default: {
					//登录错误
					VcallUtils.addItemAt(ret, ToastUtil.getInstance(), R.string.eehhvv);
					break;
				}
			}
			AnalyticsReporter.mapCode(104);

			System.currentTimeMillis();

			// The server return code itself is the reported value, for example "12019" for that
			// case.
			LoginRegisterNewReportUtils.b(LoginRegisterNewReportUtils.Position.LOGIN_PHONE_PWD, LoginRegisterNewReportUtils.ButtonName.LOGIN, String.valueOf(ret));
		}


		else {
			// An Integer 444 result ends here: the loading indicator is already hidden, but no
			// report, toast or popup follows.
			if (result instanceof Integer && ((Integer) result).intValue() == 444) {
				return;
			}

			AnalyticsReporter.mapCode(104);

			System.currentTimeMillis();

			// The reported value is the Integer result if there is one, else the callback's code,
			// so a null result posted for result 2 reports "2".
			if (result instanceof Integer) {
				int intValue = ((Integer) result).intValue();
				LoginRegisterNewReportUtils.b(LoginRegisterNewReportUtils.Position.LOGIN_PHONE_PWD, LoginRegisterNewReportUtils.ButtonName.LOGIN, String.valueOf(intValue));
			} else {
				LoginRegisterNewReportUtils.b(LoginRegisterNewReportUtils.Position.LOGIN_PHONE_PWD, LoginRegisterNewReportUtils.ButtonName.LOGIN, String.valueOf(code));
			}

			// The toast gets the same value that was reported: the Integer result, or the code
			// otherwise.
			ToastUtil.getInstance().showToastById(R.string.eehhvv, new ToastUtil.Offset(result instanceof Integer ? (Integer) result : code));

		}

		callback.activity.showStatusPopup(203, 5);
	}
}
