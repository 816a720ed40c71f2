/*
 * Maps login result codes from the email flow to follow-up actions on EmailLoginActivity. Some
 * codes post a message to its main handler, and others resubmit the login with the same RoomInfo.
 */
package app.listener;

import android.os.Message;

import app.listener2.Callback;
import app.login7.EmailLoginActivity;
import app.net3.RoomInfo;

public class LoginErrorCallback implements Callback {
    public final EmailLoginActivity activity;
    public final RoomInfo userInfo;

    public LoginErrorCallback(EmailLoginActivity emailActivity, RoomInfo info) {
        activity = emailActivity;
        userInfo = info;
    }

    @Override
    public void onResult(int code, Object result) {
        // For example, -1 sends message 106, 12000 sends 105 and 12018 sends 104, while 12005 and
        // 12006 both resubmit and every other code does nothing.
        if (code != -1) {
            if (code != 12000) {
                if (code != 12018) {
                    if (code != 12005) {
                        if (code == 12006) {
                            EmailLoginActivity.submitLogin(activity, userInfo);
                        }
                    } else {
                        EmailLoginActivity.submitLogin(activity, userInfo);
                    }
                } else {
                    // Message.obtain targets the handler, so the what value is handled on the
                    // handler's thread and not here.
                    Message.obtain(activity.mainHandler, 104).sendToTarget();
                }
            } else {
                Message.obtain(activity.mainHandler, 105).sendToTarget();
            }
        } else {
            Message.obtain(activity.mainHandler, 106).sendToTarget();
        }
    }
}
