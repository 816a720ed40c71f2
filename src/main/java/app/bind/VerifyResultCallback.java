/*
 * Handles the code-verification result and, on success, starts the account bind itself. A success
 * with a live activity and a bindListener builds an SnsAccountBO from the fragment's email and
 * entered code and passes it to an ActivityResultHandler, whose outcome comes back through
 * BindResultCallback. Any other code dismisses loading on hostActivity, resets the code input and
 * reports E_VERIFICODE_ERROR.
 */
package app.bind;

import account.social.activity.BindActivity;

import app.net3.RoomInfo;
import app.net3.UserManager;
import settings.ActivityResultHandler;
import sns.binding.SnsBinder;

import com.hl.user.account.social.view.BO.SnsAccountBO;
import com.hl.user.account.social.view.ui.EmailBindVerifiCodeFrg;

import base.BaseActivity;

import app.listener2.Callback;
import app.lang.KeyCombiner;

public class VerifyResultCallback implements Callback {

    public final EmailBindVerifiCodeFrg frg;
    public final BaseActivity hostActivity;

    public VerifyResultCallback(EmailBindVerifiCodeFrg frg, BaseActivity hostActivity) {
        this.frg = frg;
        this.hostActivity = hostActivity;
    }

    @Override
    public void onResult(int code, Object body) {
        frg.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (code == 1) {
                    if(frg.getActivity() != null && !frg.getActivity().isFinishing()) {
                        if(frg.bindListener != null) {
                            BaseActivity activity = (BaseActivity)frg.getActivity();
                            // The handler is built on the fragment's current activity, so
                            // BindResultCallback later dismisses loading on that activity rather
                            // than on hostActivity.
                            SnsBinder handler
                                    = new ActivityResultHandler(new BindResultCallback(frg, activity));
                            String account = frg.accountEmail;
                            String code = frg.enteredCode;
                            RoomInfo user = UserManager.instance.getUser();
                            SnsAccountBO snsAccountBO = new SnsAccountBO();
                            snsAccountBO.openId = KeyCombiner.combine("", "");
                            // The entered code fills unionId and is also passed as bindAccount's
                            // last argument; the email fills both accountId and nickname.
                            snsAccountBO.unionId = code;
                            snsAccountBO.accountId = account;
                            snsAccountBO.nickname = account;
                            snsAccountBO.avatarUrl = user.nickname;
                            handler.bindAccount(snsAccountBO, null, null, code);
                        }
                    }
                } else {
                    // hostActivity and bindListener are used here without null checks, so both
                    // must be set when a failure arrives.
                    hostActivity.dismissLoading();
                    EmailBindVerifiCodeFrg.resetCodeInput(frg);
                    frg.bindListener.onStatus(BindActivity.BindStatus.E_VERIFICODE_ERROR);
                }
            }
        });
    }
}
