/*
 * Completes a phone code login on the activity's main handler. On code 1 it reports the step,
 * stores an SnsAccountBO for the phone account, requests a phone bind, saves loginInfo, marks the
 * code input accepted and navigates away after 500 ms. On code 2 it resets the code input, reads
 * an error code from a GraphRawObject response when there is one, reports it and shows a toast.
 * Any other code only dismisses loading.
 */
package app.login.handlers;

import app.stats3.ReportUtils;
import app.account.store.AccountDbProvider;
import app.lang.KeyCombiner;
import app.listener2.Callback;
import app.login.PhoneLoginActivity;
import app.login8.ToastUtil;
import app.net3.UserManager;
import app.format.TextHelper;
import app.phone.PhoneUtils;
import app.report4.AppUtils;
import app.vcall.ninebeam.VcallUtils;
import sns.binding.SnsAccountRepository;

import com.highlive.live.R;
import com.hl.sdk.loginsdkjar.model.GraphRawObject;
import com.hl.user.account.social.presenter.util.SocialConst;
import com.hl.user.account.social.view.BO.SnsAccountBO;

public class PhoneLoginResultCallback implements Callback {
    public final PhoneLoginActivity target;

    public PhoneLoginResultCallback(PhoneLoginActivity target) {
        this.target = target;
    }

    @Override
    public void onResult(int resultCode, Object response) {
        // Posted because the login task runs on a background executor, while the views below must
        // be changed on the main handler's thread.
        target.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                target.dismissLoading();
                if (resultCode == 1) {
                    if (target.loginInfo != null) {
                        // A loginType of 1 is reported as 1 and any other value as 2. The success
                        // step also carries 5 and empty text.
                        AppUtils.reportLoginStep(1, target.loginType == 1 ? 1 : 2,
                                AppUtils.loginTypeToCode(target.loginInfo.loginType),
                                5, "");
                    }
                    String phoneCountryCode = target.phoneInput.getCountryCode();
                    String account = target.phoneInput.getAccount();
                    SnsAccountBO snsAccountBO = new SnsAccountBO();
                    snsAccountBO.accountId = SocialConst.SnsName.Phone.name;
                    // avatarUrl and accessToken both hold the same phone number, formatted from
                    // the country code and the account.
                    snsAccountBO.avatarUrl = PhoneUtils.formatNumber(phoneCountryCode, account);
                    snsAccountBO.accessToken = PhoneUtils.formatNumber(phoneCountryCode, account);
                    snsAccountBO.scope = KeyCombiner.combine("", "");
                    // expireTime is given the current user id.
                    snsAccountBO.expireTime = UserManager.instance.getUserId();
                    // The account is written to the local store before the bind request is sent.
                    AccountDbProvider.getAccountManager().insertAccount(
                            ReportUtils.toDBSnsAcPo(snsAccountBO));
                    SnsAccountRepository.Holder.INSTANCE.requestPhoneBind(target.loginInfo,
                            snsAccountBO, new EmptyPageCallback(target));
                    // loginInfo is saved right after the bind request is issued, without waiting
                    // for its result.
                    UserManager.instance.save(target.loginInfo);
                    target.codeInput.setStatus(true);
                    // Navigation runs 500 ms after the code input is shown as accepted.
                    target.mainHandler.postDelayed(new NavigateAndFinish(target), 500);
                } else if (resultCode == 2) {
                    target.codeInput.reset();
                    // The value stays -1 when the map has no entry or holds a type other than
                    // String or Integer.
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
                        if (target.loginInfo != null) {
                            // The failure step is 3 and carries 0, with the error code appended as
                            // text.
                            AppUtils.reportLoginStep(3, target.loginType == 1 ? 1 : 2,
                                    AppUtils.loginTypeToCode(target.loginInfo.loginType),
                                    0, TextHelper.concatStringInt("", httpCode));
                        }
                        if (httpCode != 12102)
                            VcallUtils.addItemAt(httpCode, ToastUtil.getInstance(), R.string.eeiidd);
                        else
                            VcallUtils.addItemAt(httpCode, ToastUtil.getInstance(), R.string.eeiidd);
                    } else {
                        // A null response or one that is not a GraphRawObject gets a generic
                        // toast, with resultCode passed as the offset.
                        ToastUtil.getInstance().showToastById(R.string.eejjmm,
                                new ToastUtil.Offset(resultCode));
                    }
                    // The code input is marked rejected after it has been reset.
                    target.codeInput.setStatus(false);
                }
            }
        });
    }
}
