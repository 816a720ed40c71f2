/*
 * Shows the captcha as a full-screen activity. onCreate reads the CaptchaInfo extra from the
 * launching intent, passes it to a new CaptchaFragment through the fragment's argument bundle, and
 * places the fragment in the layout's container. The fragment reports that it is done through its
 * dismissListener, which finishes the activity whatever code it passes. onDestroy then clears the
 * shared CaptchaState.shown flag.
 */
package captcha.ui;

import android.os.Bundle;

import com.highlive.live.R;
import com.hl.common.captcha.CaptchaInfo;

import base.BaseActivity;

import captcha.CaptchaCodeListener;
import captcha.CaptchaState;
import captcha.CaptchaStrings;

public class CaptchaActivity extends BaseActivity {
    public static final String EXTRA_CAPTCHA_INFO = CaptchaStrings.decode("",
            "");
    public CaptchaFragment captchaFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_captcha);
        CaptchaInfo captchaInfo = (CaptchaInfo) getIntent().getSerializableExtra(EXTRA_CAPTCHA_INFO);
        CaptchaFragment captchaFragment = new CaptchaFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(CaptchaFragment.ARG_CAPTCHA_INFO, captchaInfo);
        captchaFragment.setArguments(bundle);
        this.captchaFragment = captchaFragment;
        // The listener is attached before the transaction is committed, so it is already set by
        // the time the fragment can call cancel.
        this.captchaFragment.dismissListener = new CaptchaCodeListener() {
            @Override
            public void onCode(int code) {
                finish();
            }
        };
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, captchaFragment).commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CaptchaState.shown.set(false);
    }
}
