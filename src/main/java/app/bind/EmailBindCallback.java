/*
 * Handles the result of sending an email verification code by posting work to the fragment's UI
 * handler. Status 1 records the email on the hosting BindActivity and reports the
 * verification-page status; any other value posts a bind tip and reports the not-sent status.
 */
package app.bind;

import account.social.activity.BindActivity;
import app.listener2.Callback;

import com.hl.user.account.social.view.ui.EmailBindInputemailFrg;

/**
 * 绑定邮箱的发送验证码listener
 */
public class EmailBindCallback implements Callback {
    public final EmailBindInputemailFrg frag;
    public final String email;

    public EmailBindCallback(EmailBindInputemailFrg frag, String email) {
        this.frag = frag;
        this.email = email;
    }

    @Override
    public void onResult(final int s, final Object o) {
        // switch to UI Thread
        frag.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (s == 1) {
                    // Checked when the runnable runs rather than when the result arrives, so a
                    // host that went away in between is left untouched; the casts below assume the
                    // host is a BindActivity.
                    if (frag.isHostReady()) {
                        ((BindActivity) frag.getActivity()).hideLoading();//验证码已发送
                        ((BindActivity) frag.getActivity()).bindEmail = email;
                        frag.bindListener.onStatus(BindActivity.BindStatus.E_OPENVERIFI_PAGE);
                    }
                } else {
                    if (frag.isHostReady()) {
                        ((BindActivity) frag.getActivity()).hideLoading();//验证码发送失败
                        frag.uiHandler.post(new ShowBindTipRunnable(frag));
                        frag.bindListener.onStatus(BindActivity.BindStatus.E_NOT_SEND);
                    }
                }
            }
        });
    }
}
