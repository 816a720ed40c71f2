package account.social.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import app.lang.KeyCombiner;

import base.BaseActivity;

import com.hl.user.account.social.view.ui.EmailBindInputemailFrg;
import com.hl.user.account.social.view.ui.EmailBindVerifiCodeFrg;

/**
 * Binds an e-mail address to the account: the address page (EmailBindInputemailFrg) sends a code,
 * the code page (EmailBindVerifiCodeFrg) checks it and binds; both report to this page through
 * their bindListener. Started for result (request code 3) by settings.ActivityResultHandler.
 */
public class BindActivity extends BaseActivity {

    /** What the two pages report to their host. */
    public enum BindStatus {
        E_FORMAT_ERROR,
        E_DELET_ALL,
        E_INPUT_CHANGE,
        E_OPENVERIFI_PAGE,
        E_NOT_SEND,
        E_VERIFICODE_ERROR,
        E_ALL_SUCCESS,
        E_BIND_ERROR
    }

    public interface BindListener {
        void onStatus(BindStatus status);
    }

    /** The address the code was sent to; the code page shows and binds it. */
    public String bindEmail;

    public FrameLayout container;

    public final BindListener bindListener = new BindListener() {
        @Override
        public void onStatus(BindStatus status) {
            if (isFinishing()) {
                return;
            }
            if (status == BindStatus.E_OPENVERIFI_PAGE) {
                EmailBindVerifiCodeFrg page = new EmailBindVerifiCodeFrg();
                page.bindListener = this;
                getSupportFragmentManager().beginTransaction().replace(container.getId(), page)
                        .addToBackStack(null).commitAllowingStateLoss();
            } else if (status == BindStatus.E_ALL_SUCCESS) {
                Intent result = new Intent();
                result.putExtra(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""));
                setResult(RESULT_OK, result);
                finishWithTransition();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        EmailBindInputemailFrg page = new EmailBindInputemailFrg();
        page.bindListener = bindListener;
        getSupportFragmentManager().beginTransaction().replace(container.getId(), page).commitAllowingStateLoss();
    }

    /** The code page's title-bar back button: back to the address page. */
    public void onTitleRightClick() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finishWithTransition();
        }
    }
}
