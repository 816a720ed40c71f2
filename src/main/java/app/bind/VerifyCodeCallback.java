/*
 * Applies the result of sending a verification code to the bind screen on the fragment's UI
 * handler. Nothing happens once the fragment is no longer added; success only hides the loading
 * view, while any other code also resets the code input and reports E_NOT_SEND.
 */
package app.bind;

import account.social.activity.BindActivity;

import com.hl.user.account.social.view.ui.EmailBindVerifiCodeFrg;

import app.listener2.Callback;

public class VerifyCodeCallback implements Callback {
    public final EmailBindVerifiCodeFrg frg;

    public VerifyCodeCallback(EmailBindVerifiCodeFrg frg) {
        this.frg = frg;
    }

    @Override
    public void onResult(final int code, Object body) {
        frg.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if(frg.isAdded()) {
                    // getActivity() is cast to BindActivity in both branches, so the fragment must
                    // be hosted by one, and bindListener must be set when a failure arrives.
                    if (code == 1) {
                        ((BindActivity)frg.getActivity()).dismissLoading();
                    } else {
                        ((BindActivity)frg.getActivity()).dismissLoading();
                        EmailBindVerifiCodeFrg.resetCodeInput(frg);
                        frg.bindListener.onStatus(BindActivity.BindStatus.E_NOT_SEND);
                    }
                }
            }
        });
    }
}
