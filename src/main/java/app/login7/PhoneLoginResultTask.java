/*
 * Runs on the phone screen's main handler and turns a login result code into a report and a UI
 * step. Codes -1, 12005/12007 and 12018 are reported and become messages 103, 101 and 102 for
 * messageHandlerCallback, which dismisses loading and then navigates or shows a toast. 12001 only
 * shows a toast. Any other code is reported as it is, dismisses loading directly and shows a toast
 * with the code as the offset.
 */
package app.login7;

import android.os.Message;

import com.highlive.live.R;

import app.login3.BaseLoginProvider;
import app.login8.ToastUtil;
import app.analytics.AnalyticsReporter;

public class PhoneLoginResultTask implements Runnable {
    public final PhoneLoginCallback owner;
    public final int code;

    public PhoneLoginResultTask(PhoneLoginCallback owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void run() {
        switch (code) {
            case -1: {
                // Elapsed time is measured from the activity's timestamp, last set by an accepted
                // click or back press. A click at 1000 ms with the result at 1800 ms reports 800
                // ms.
                BaseLoginProvider.reportLogin(code, 104, System.currentTimeMillis() - owner.activity.timestamp, owner.account.city + owner.account.cityName, 51);
                AnalyticsReporter.mapCode(104);
                long s2 = System.currentTimeMillis();
                long s3 = owner.activity.timestamp;
                owner.pendingMessage = Message.obtain(owner.activity.mainHandler, 103);
                if (owner.pendingMessage != null) {
                    owner.pendingMessage.sendToTarget();
                }
                break;
            }
            case 12005:
            case 12007: {
                // Both codes are reported as 1 rather than as the raw code; 12018 below is
                // reported as 2.
                BaseLoginProvider.reportLogin(1, 104, System.currentTimeMillis() - owner.activity.timestamp, owner.account.city + owner.account.cityName, 51);
                AnalyticsReporter.mapCode(104);
                long s6 = System.currentTimeMillis();
                long s7 = owner.activity.timestamp;
                owner.pendingMessage = Message.obtain(owner.activity.mainHandler, 101);
                if (owner.pendingMessage != null) {
                    owner.pendingMessage.sendToTarget();
                }
                break;
            }
            case 12018: {
                BaseLoginProvider.reportLogin(2, 104, System.currentTimeMillis() - owner.activity.timestamp, owner.account.city + owner.account.cityName, 51);
                AnalyticsReporter.mapCode(104);
                long s4 = System.currentTimeMillis();
                long s5 = owner.activity.timestamp;
                owner.pendingMessage = Message.obtain(owner.activity.mainHandler, 102);
                if (owner.pendingMessage != null) {
                    owner.pendingMessage.sendToTarget();
                }
                break;
            }
            // This branch neither reports nor calls dismissLoading; it only shows the toast.
            case 12001: {
                ToastUtil.getInstance().showToastById(R.string.ffvvll, new ToastUtil.Offset(code));
                break;
            }
            default: {
                BaseLoginProvider.reportLogin(code, 104, System.currentTimeMillis() - owner.activity.timestamp, owner.account.city + owner.account.cityName, 51);
                AnalyticsReporter.mapCode(104);
                long s = System.currentTimeMillis();
                long s1 = owner.activity.timestamp;
                // Only this branch dismisses loading directly, because it sends no message to the
                // handler.
                owner.activity.dismissLoading();
                ToastUtil.getInstance().showToastById(R.string.eeoo, new ToastUtil.Offset(code));
                break;
            }
        }
    }
}
