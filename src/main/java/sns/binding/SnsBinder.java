/*
 * Binds a social account to the signed-in user and then refreshes the bound list. bindAccount
 * picks a path by accountId. The phone path and the default path run on a named worker thread,
 * call the login SDK through GraphApiClient, and only on a returned code of 1 go on to
 * requestPhoneBind. The email path calls requestPhoneBind at once on the calling thread. The
 * shared view callback gets code 3 when work starts, 2 on failure, and whatever requestPhoneBind
 * reports. Subclasses supply the onStart, onActivityResult and onFinish hooks, and onFinish is
 * called only by the default path.
 */
package sns.binding;

import android.content.ContentValues;
import android.content.Intent;

import app.net3.UserManager;

import com.hl.sdk.loginsdkjar.LiveLoginSdkException;
import com.hl.sdk.loginsdkjar.model.GraphObject;
import com.hl.sdk.loginsdkjar.model.GraphRawObject;
import com.hl.user.account.social.presenter.util.SocialConst;
import com.hl.user.account.social.view.BO.SnsAccountBO;

import app.config.ThreadGuard;
import app.graph.GraphApiClient;
import app.lang.KeyCombiner;
import app.listener2.Callback;
import app.login8.LoginManager2;
import app.AppRuntime;
import app.task5.ThreadPools;

public abstract class SnsBinder {
    /**
     * Receives every bind result. When it is null, bindAccount does nothing. Worker threads read
     * it again later, so replacing it while work runs redirects the late results.
     */
    public Callback view;

    /**
     * The account's openId is passed as the login code, and the callback receives whatever
     * requestLogin reports.
     */
    public void startLogin(SnsAccountBO snsAccount, Callback callback) {
        SnsAccountRepository.SingletonHolder.instance.requestLogin(snsAccount.openId, KeyCombiner.combine("", ""),
                snsAccount, callback);
    }

    public abstract void onStart();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onFinish();

    /**
     * With view set, snsAccountBO and its accountId must be non-null, or the first comparison
     * throws NullPointerException.
     */
    public void bindAccount(final SnsAccountBO snsAccountBO, final String nickName, final String bindInfo,
                            final String avtarInfo) {
        boolean bNeedThread = false;
        boolean bEmailLogin = false;
        String type = null;

        if (view != null) {
            if (snsAccountBO.accountId.equals(SocialConst.SnsName.Twitter.name)) {
                type = KeyCombiner.combine("", "");
                bNeedThread = false;
            } else if (snsAccountBO.accountId.equals(SocialConst.SnsName.YouTube.name)) {
                type = KeyCombiner.combine("", "");
                bNeedThread = false;
            } else if (snsAccountBO.accountId.equals(SocialConst.SnsName.Facebook.name)) {
                type = KeyCombiner.combine("", "");
                bNeedThread = false;
            } else if (snsAccountBO.accountId.equals(SocialConst.SnsName.Phone.name)) {
                type = null;
                bNeedThread = true;
            } else if (snsAccountBO.accountId.equals(SocialConst.SnsName.Email.name)) {
                type = null;
                bNeedThread = false;
                bEmailLogin = true;
            } else {
                view.onResult(2, null);
            }

            view.onResult(3, null);
            if (bNeedThread) {
                ThreadPools.startNamedThread(new Runnable() {
                    @Override
                    public void run() {
                        // Login state is refreshed and saved only after ThreadGuard is initialised
                        // and ensureLogin succeeds; otherwise the stored login info is used as is.
                        if (ThreadGuard.initialized) {
                            LoginManager2 cp = LoginManager2.INSTANCE;
                            if (cp.ensureLogin(true)) {
                                cp.saveLoginInfo();
                            }
                        }
                        // code starts at -1, so a missing login info, a null response or a code
                        // field of another type all count as failure. sessionKey stays empty when
                        // there is no account info.
                        int code = -1;
                        String sessionKey = "";
                        LoginManager2 cp = LoginManager2.INSTANCE;
                        LoginManager2.AccountInfo accountInfo = cp.getAccountInfo();
                        if (accountInfo != null) {
                            sessionKey = accountInfo.accountId;
                        }

                        LoginManager2.LoginInfo loginInfo = cp.getLoginInfo();
                        GraphObject rst = null;
                        try {
                            if (loginInfo != null) {
                                AppRuntime.application.getApplicationContext();
                                rst = GraphApiClient.getInstance().postParams(loginInfo.phone, loginInfo.sessionKey, sessionKey, avtarInfo, bindInfo, LoginManager2.getSdkVersion());
                            }

                            if (rst != null) {
                                Object object = rst.asMap().get(KeyCombiner.combine("", ""));
                                if (object instanceof String) {
                                    code = Integer.parseInt((String) object);
                                }else if (object instanceof Integer){
                                    code = (Integer) object;
                                }
                            }
                        } catch (LiveLoginSdkException e) {
                            e.printStackTrace();
                            // On SDK failure the stored login info is cleared. A nonzero exception
                            // code replaces -1, so a bind can still follow only when the exception
                            // carries 1.
                            if (e.getExceptionRet() != 0) {
                                code = e.getExceptionRet();
                            }
                            LoginManager2.INSTANCE.clearLoginInfo();
                        }

                        if (code == 1) {
                            SnsAccountRepository acct = SnsAccountRepository.SingletonHolder.instance;
                            try {
                                // Passing view as the callback means it next sees code 3 from
                                // requestPhoneBind, then 1 with the account list or 2.
                                acct.requestPhoneBind(UserManager.instance.getUser().clone(), snsAccountBO, view);
                            } catch (NullPointerException e) {
                                view.onResult(2, rst);
                            }
                        } else {
                            view.onResult(2, rst);
                        }
                    }
                }, KeyCombiner.combine("", ""), 10);
            } else if (bEmailLogin) {
                // Runs on the calling thread, with no SDK call before the bind.
                SnsAccountRepository acct = SnsAccountRepository.SingletonHolder.instance;
                try {
                    acct.requestPhoneBind(UserManager.instance.getUser().clone(), snsAccountBO, view);
                } catch (NullPointerException e) {
                    view.onResult(2, null);
                }
            } else {
                // type is copied into a final local so the anonymous Runnable can capture it.
                final String snsRealType = type;
                ThreadPools.startNamedThread(new Runnable() {
                    @Override
                    public void run() {
                        int code = -1;
                        if (ThreadGuard.initialized) {
                            LoginManager2 cp = LoginManager2.INSTANCE;
                            if (cp.ensureLogin(true)) {
                                cp.saveLoginInfo();
                            }
                        }
                        LoginManager2 cp = LoginManager2.INSTANCE;
                        LoginManager2.LoginInfo loginInfo = cp.getLoginInfo();
                        try {
                            GraphRawObject rst = null;
                            if (loginInfo != null) {
                                AppRuntime.application.getApplicationContext();
                                rst = GraphApiClient.getInstance().postTimestamped(loginInfo.nickname, loginInfo.avatar, nickName, "", snsRealType, true, LoginManager2.getDeviceId(), LoginManager2.getSdkVersion(), "");
                            }
                            if (rst != null) {
                                code = rst.getRet();
                            }
                        } catch (LiveLoginSdkException e) {
                            e.printStackTrace();
                            LoginManager2.INSTANCE.clearLoginInfo();
                            // Unlike the phone path, the exception code is taken even when it is
                            // 0.
                            code = e.getExceptionRet();
                        }
                        if (code == 1) {
                            SnsAccountRepository acct = SnsAccountRepository.SingletonHolder.instance;
                            try {
                                acct.requestPhoneBind(UserManager.instance.getUser().clone(), snsAccountBO, view);
                            } catch (NullPointerException e) {
                                view.onResult(2, null);
                            }
                        } else {
                            view.onResult(2, null);
                        }
                        // onFinish follows both the success and failure reports on this path, but
                        // is skipped if an unchecked exception escapes earlier in run.
                        onFinish();
                    }
                }, KeyCombiner.combine("", ""), 10);
            }
        }
    }

    /**
     * Callers in this code pass an account type from 1 to 5 and a platform type of 1.
     */
    public static void putIntValues(int accountType, int platFormType) {
        KeyCombiner.combine("", "");
        ContentValues cv = new ContentValues();
        cv.put(KeyCombiner.combine("", ""), accountType);
        cv.put(KeyCombiner.combine("", ""), platFormType);
    }
}
