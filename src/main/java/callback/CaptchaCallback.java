package callback;

import captcha.ui.CaptchaFragment;

/**
 * The result listener that CaptchaFragment hands to its captcha web view (SmCaptchaWebView.d),
 * for the fragment it reports to. The captcha view's stand-in (stubs/com/ishumei) names no result
 * interface and reports no result, so nothing calls it yet.
 */
public class CaptchaCallback {

    public final CaptchaFragment fragment;

    public CaptchaCallback(CaptchaFragment fragment) {
        this.fragment = fragment;
    }
}
