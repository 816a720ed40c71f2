/*
 * Maps login step codes to actions on PhoneLoginActivity3. Code 1 finishes with a transition;
 * 1001, 1002 and 1003 call requestData with 102, 101 and 103 respectively, all with false. Any
 * other code is ignored.
 */
package app.listener;

import app.listener2.Callback;
import app.login7.PhoneLoginActivity3;

/**
 * LoginStepCallback: Forwards login step results to the host activity.
 */
public class LoginStepCallback implements Callback {
    public final PhoneLoginActivity3 host;

    public LoginStepCallback(PhoneLoginActivity3 host) {
        this.host = host;
    }

    @Override
    public void onResult(int code, Object data) {
        if (code == 1) {
            host.finishWithTransition();
        } else if (code == 1001) {
            host.requestData(102, false);
        } else if (code == 1002) {
            host.requestData(101, false);
        } else if (code == 1003) {
            host.requestData(103, false);
        }
    }
}
