package com.hl.common.captcha;

import java.io.Serializable;

/** A captcha the server asks for: the address of the page that shows it (passed to the captcha screens as an extra). */
public class CaptchaInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public final String url;

    public CaptchaInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
