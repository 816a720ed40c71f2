/*
 * Holds string constants produced by StringDecoder when the class loads, plus instance fields for
 * login state, token and user id.
 */
package app.request.base;

import util.strings.StringDecoder;

public class RequestKeys {
    /**
     * Each constant is resolved once during class initialisation, in declaration order, so first
     * use of any of them resolves all of them; the static block below runs after these
     * initialisers.
     */
    public static final String KEY_D = StringDecoder.decode("", "");
    public static final String KEY_E = StringDecoder.decode("", "");
    public static final String KEY_F = StringDecoder.decode("", "");
    public static final String KEY_G = StringDecoder.decode("", "");
    public static final String KEY_H = StringDecoder.decode("", "");
    public static final String KEY_I = StringDecoder.decode("", "");
    public static final String KEY_J = StringDecoder.decode("", "");
    public static final String KEY_K = StringDecoder.decode("", "");
    public static final String KEY_L = StringDecoder.decode("", "");
    public static final String KEY_M = StringDecoder.decode("", "");
    public static final String KEY_N = StringDecoder.decode("", "");
    public static final String KEY_O = StringDecoder.decode("", "");
    public static final String KEY_P = StringDecoder.decode("", "");

    public boolean loggedIn;
    public String token;
    public String userId;

    static {
        StringDecoder.decode("", "");
    }

}
