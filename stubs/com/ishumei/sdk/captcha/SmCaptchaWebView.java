// Stand-in for the Shumei captcha SDK (com.ishumei.sdk.captcha, not a served package): a device-risk service, not
// rebuilt. The project drives the captcha view through the SDK's obfuscated names: b = pages loaded, c = the
// configuration (f), d = the result listener; q = the default channel. The view is a plain WebView.
package com.ishumei.sdk.captcha;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.Map;

public class SmCaptchaWebView extends WebView {
    public static final String q = "DEFAULT";

    public int b;
    public f c;
    public Object d;

    public SmCaptchaWebView(Context context) {
        super(context);
    }

    public SmCaptchaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The configuration: a = the captcha page address, b and c = further settings, d = app id, e = app key,
     * f = area, g = channel, h = custom settings, i = whether the page address is secure.
     */
    public static class f {
        public String a;
        public String b;
        public String c;
        public String d;
        public String e;
        public String f;
        public String g;
        public Map<String, Object> h;
        public boolean i;

        /** The captcha page address. */
        public String a() {
            return a != null ? a : "";
        }

        /** Whether the page address is secure. */
        public boolean b() {
            return i;
        }
    }
}
