/*
 * Decodes both arguments with StringCodec flag 0, then combines them through the shared decoder's
 * xorDecode.
 */
package captcha;

import app.stats2.StatsManager;

import app.util6.StringCodec;

public final class CaptchaStrings {
    public static final StatsManager decoder = new StatsManager();

    public static String decode(String encrypted, String key) {
        return decoder.xorDecode(StringCodec.decode(encrypted, 0), StringCodec.decode(key, 0));
    }
}
