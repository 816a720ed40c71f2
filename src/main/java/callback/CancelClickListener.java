package callback;

import android.view.View;

import captcha.ui.CaptchaFragment;

/**
 * The captcha screen's close button: the captcha is given up (CaptchaFragment.cancel tells its
 * dismiss listener, which closes the dialog).
 */
public class CancelClickListener implements View.OnClickListener {

    public final CaptchaFragment fragment;

    public CancelClickListener(CaptchaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.cancel();
    }
}
