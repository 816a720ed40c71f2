package com.lorbenix.captcha.reqeust;

import org.json.JSONException;
import org.json.JSONObject;

import captcha.CaptchaStrings;

/**
 * The captcha check's answer (CaptchaRequest parses it): the server's code, whether the
 * check passed, and the answer's JSON; Unknown when the answer could not be read.
 */
public class CaptchaResponseCode {

    public static final CaptchaResponseCode Unknown = new CaptchaResponseCode(-1, null, false);

    public final int code;

    public final JSONObject data;

    public final boolean success;

    public CaptchaResponseCode(int code, JSONObject data, boolean success) {
        this.code = code;
        this.data = data;
        this.success = success;
    }

    public static CaptchaResponseCode parse(int code, JSONObject obj, boolean success) {
        return new CaptchaResponseCode(code, obj, success);
    }

    /**
     * An answer handed on as text: read as CaptchaRequest reads it (code 200 passes).
     */
    public static CaptchaResponseCode parse(String body) {
        if (body == null) {
            return Unknown;
        }
        try {
            JSONObject obj = new JSONObject(body);
            int code = obj.optInt(CaptchaStrings.decode("", ""));
            return parse(code, obj, code == 200);
        } catch (JSONException e) {
            return Unknown;
        }
    }
}
