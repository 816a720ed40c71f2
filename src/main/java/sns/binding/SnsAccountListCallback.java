/*
 * Turns a list result into bind requests. On code 1 with a List value, it derives an SNS name from
 * the room's login type code and walks every entry. For each entry whose accountId matches that
 * name, it sends SnsAccountRepository.requestPhoneBind with a clone of the current user, but only
 * while BaseLoginProvider holds a current account. Several matching entries therefore send several
 * requests. The inner callback ignores every result, so nothing is reported back from here.
 */
package sns.binding;

import app.net3.RoomInfo;
import app.net3.UserManager;

import app.login3.BaseLoginProvider;
import app.listener2.Callback;
import app.login8.LoginManager2;
import app.phone.PhoneUtils;
import app.net.json.SessionHolder;

import com.hl.user.account.social.presenter.util.SnsNameUtils;
import com.hl.user.account.social.presenter.util.SocialConst;
import com.hl.user.account.social.view.BO.SnsAccountBO;

import java.util.List;
import java.util.Objects;

public class SnsAccountListCallback implements Callback {
    public final SnsAccountRepository repo;
    public final RoomInfo info;

    public SnsAccountListCallback(SnsAccountRepository repo, RoomInfo info) {
        this.repo = repo;
        this.info = info;
    }

    @Override
    public void onResult(int what, final Object value) {
        // Other codes, null values and non-list values are ignored. The unchecked cast trusts that
        // list elements are SnsAccountBO; any other element type fails with ClassCastException
        // inside the loop.
        if (what == 1 && value != null && value instanceof List<?>) {
            List<SnsAccountBO> rst = (List<SnsAccountBO>) value;
            // The type code becomes a string by concatenation so parseSnsName can map it to the
            // accountId form. For example, code 103 is passed as "103".
            String snsName = SnsNameUtils.parseSnsName("" + info.loginType.typeCode);
            for (SnsAccountBO snsAccountBO : rst) {
                if (snsAccountBO.accountId.equals(snsName)) {
                    if (snsName.equals(SocialConst.SnsName.Phone.name)) {
                        SnsAccountBO accountBO = new SnsAccountBO();
                        accountBO.accountId = SocialConst.SnsName.Phone.name;
                        accountBO.avatarUrl = PhoneUtils.formatNumber(info.phone, info.cityName);
                        accountBO.accessToken = PhoneUtils.formatNumber(info.phone, info.cityName);
                        accountBO.extraInfo = LoginManager2.INSTANCE.getAccountInfo().accountName;
                        Objects.requireNonNull(SessionHolder.getInstance().config);
                        SnsAccountBO cached = BaseLoginProvider.currentSnsAccount;
                    } else if (snsName.equals(SocialConst.SnsName.Email.name)) {
                        Objects.requireNonNull(SessionHolder.getInstance().config);
                        SnsAccountBO cached = BaseLoginProvider.currentSnsAccount;
                    }

                    // requireNonNull throws NullPointerException when the session config is
                    // missing. This is outside the try below, so it escapes to whoever called
                    // onResult.
                    Objects.requireNonNull(SessionHolder.getInstance().config);
                    SnsAccountBO current = BaseLoginProvider.currentSnsAccount;
                    if(current != null){
                        try {
                            // The catch covers a NullPointerException raised while building the
                            // call, such as getUser() returning null. It logs the exception and
                            // skips only this entry's bind.
                            repo.requestPhoneBind(
                                    UserManager.instance.getUser().clone(),
                                    current,
                                    new Callback() {
                                        @Override
                                        public void onResult(int what, Object value) {

                                        }
                                    }
                            );
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
