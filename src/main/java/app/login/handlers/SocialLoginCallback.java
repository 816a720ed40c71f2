/*
 * Completes an SNS bind login on the activity's main handler. On code 1 it stores the pending SNS
 * account, requests a login with its openId, saves loginInfo, marks the code input accepted and,
 * after 500 ms, swaps the code layout for the phone layout. On code 2 it resets the input,
 * extracts an error code from the response and shows a toast chosen by that code.
 */
package app.login.handlers;

import app.stats3.ReportUtils;
import app.account.store.AccountDbProvider;
import app.lang.KeyCombiner;
import app.listener2.Callback;
import app.login.SnsBindActivity;
import app.login8.ToastUtil;
import app.net3.UserManager;
import app.vcall.ninebeam.VcallUtils;
import sns.binding.SnsAccountRepository;

import com.highlive.live.R;
import com.hl.sdk.loginsdkjar.model.GraphRawObject;
import com.hl.user.account.social.view.BO.SnsAccountBO;

public class SocialLoginCallback implements Callback {
    public final SnsBindActivity target;

    public SocialLoginCallback(SnsBindActivity target) {
        this.target = target;
    }

    @Override
    public void onResult(int resultCode, Object response) {
        // All view changes run on the main handler, even when onResult is called on another
        // thread.
        target.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                target.dismissLoading();
                if (resultCode == 1) {
                    SnsAccountBO snsAccountBO = target.snsAccount;
                    // Without an SNS account, the store and the login request are skipped, but
                    // loginInfo is still saved and the layout still switches.
                    if (snsAccountBO != null) {
                        snsAccountBO.scope = KeyCombiner.combine("", "");
                        AccountDbProvider.getAccountManager().insertAccount(
                                ReportUtils.toDBSnsAcPo(target.snsAccount));
                        String openId = target.snsAccount.openId;
                        String accessToken = KeyCombiner.combine("", "");
                        // PlaceholderCallback receives the result of the login request.
                        SnsAccountRepository.Holder.INSTANCE.requestLogin(openId,
                                accessToken, target.snsAccount, new PlaceholderCallback(target));
                    }
                    UserManager.instance.save(target.loginInfo);
                    target.codeInput.setStatus(true);
                    target.mainHandler.postDelayed(new SwitchLoadingViewRunnable(target), 500);
                } else if (resultCode == 2) {
                    target.codeInput.reset();
                    // -1 is kept when the response map has no usable String or Integer entry.
                    int httpCode = -1;
                    if (response != null && response instanceof GraphRawObject) {
                        Object obj = ((GraphRawObject) response).asMap().get(KeyCombiner.combine("", ""));
                        if (obj instanceof String) {
                            // A non-numeric string throws NumberFormatException here, and it is
                            // not caught.
                            httpCode = Integer.parseInt((String) obj);
                        } else if (obj instanceof Integer) {
                            httpCode = (Integer) obj;
                        }
                        // The code 12102 gets its own message string, and every other code shares
                        // the generic one.
                        if (httpCode != 12102)
                            VcallUtils.addItemAt(httpCode, ToastUtil.getInstance(), R.string.eejjmm);
                        else
                            VcallUtils.addItemAt(httpCode, ToastUtil.getInstance(), R.string.iissvv);
                    } else {
                        // A null response or one that is not a GraphRawObject gets the generic
                        // toast, with resultCode as the offset.
                        ToastUtil.getInstance().showToastById(R.string.eejjmm,
                                new ToastUtil.Offset(resultCode));
                    }
                    target.codeInput.setStatus(false);
                }
            }
        });
    }
}
