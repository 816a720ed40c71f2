/*
 * Maps a login type code to a new login runner instance, or to null for any unmatched code. Codes
 * 100 to 110 and 112 are handled, and 111 or any other value returns null.
 */
package app.login8;

import com.hl.live.login.email.EmailLoginRunner;
import com.hl.live.login.phone.PhoneLoginRunner;

import app.auth.line.LineLoginHandler;
import app.login.runner.ThirdPartyLoginRunner;
import app.login3.BaseLoginProvider;
import app.login3.DefaultAction;
import app.login5.FacebookLogin;
import app.login6.GoogleLoginHandler;
import sns.login.SnsLoginRunner;
import sns.login2.TwitterLoginRunner;

public class LoginRunnerFactory {

    public static BaseLoginProvider createRunner(int type) {
        // Each call builds a fresh object. Codes 104, 106 and 107 share one phone runner class
        // with different modes, and 108 and 109 share one email runner class. These are the same
        // pairs LoginRequest folds together before sending.
        return type == 101 ? new FacebookLogin()
                : type == 103 ? new TwitterLoginRunner()
                : type == 102 ? new GoogleLoginHandler()
                : type == 105 ? new SnsLoginRunner()
                : type == 104 ? new PhoneLoginRunner(PhoneLoginRunner.PHONE_TYPE.LOGIN)
                : type == 106 ? new PhoneLoginRunner(PhoneLoginRunner.PHONE_TYPE.REGISTER)
                : type == 107 ? new PhoneLoginRunner(PhoneLoginRunner.PHONE_TYPE.VERIFICATION_CODE)
                : type == 108 ? new EmailLoginRunner(EmailLoginRunner.EMAIL_TYPE.LOGIN)
                : type == 109 ? new EmailLoginRunner(EmailLoginRunner.EMAIL_TYPE.REGISTER)
                : type == 110 ? new LineLoginHandler()
                : type == 100 ? new DefaultAction()
                : type == 112 ? new ThirdPartyLoginRunner()
                : null;
    }
}
