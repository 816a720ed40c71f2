// Stand-in for the Shumei captcha SDK (not a served package), c_2: the captcha view's WebViewClient, built from the
// view and its configuration; it lets the page load as a plain WebViewClient does.
package com.ishumei.sdk.captcha;

import android.webkit.WebViewClient;

public class c_2 extends WebViewClient {
    public final SmCaptchaWebView view;
    public final SmCaptchaWebView.f config;

    public c_2(SmCaptchaWebView view, SmCaptchaWebView.f config) {
        this.view = view;
        this.config = config;
    }
}
